package com.prisator.partner.stub;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the one
 * place where each area's handler class registers its invoke commands.
 *
 * <p>One line per area class, e.g. {@code StaffHandlers.register(r, store);}. The area class has
 * {@code static void register(Registry r, Store store)}: it adds its command_ids
 * ({@code r.add("staffAdd", (st, s, p) -> ...)}) and may seed extra tables of its own
 * ({@code store.table("invoices", "applyId")}).
 */
final class Areas {
    private Areas() {
    }

    static void registerAll(Registry r, Store store) {
        // partners, staff, packages
        StaffHandlers.register(r, store);
        PartnerHandlers.register(r, store);
        PackageHandlers.register(r, store);

        // details, pickers
        PickerHandlers.register(r, store);
        MerchantDetailHandlers.register(r, store);
        DeviceDetailHandlers.register(r, store);
        WorkBillHandlers.register(r, store);

        // new orders
        MerchantEntryHandlers.register(r, store);

        // lists
        RecordListHandlers.register(r, store);
        ProfitStatHandlers.register(r, store);
        DeviceMerchantListHandlers.register(r, store);

        // home
        HomeHandlers.register(r, store);

        // team, marketing, mine
        TeamHandlers.register(r, store);
        MarketingHandlers.register(r, store);
        MineHandlers.register(r, store);
    }
}
