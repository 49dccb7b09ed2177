package com.prisator.partner.stub;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the one
 * place where each area's handler class registers its invoke commands.
 *
 * <p>One line per area class, e.g. {@code StaffHandlers.register(r, store);}, put directly below
 * its issue's anchor. The area class has {@code static void register(Registry r, Store store)}:
 * it adds its command_ids ({@code r.add("staffAdd", (st, s, p) -> ...)}) and may seed extra
 * tables of its own ({@code store.table("invoices", "applyId")}). Leave the anchors and the
 * blank lines between them as they are, so branches of different issues merge cleanly.
 */
final class Areas {
    private Areas() {
    }

    static void registerAll(Registry r, Store store) {
        // issue 4 handlers
        StaffHandlers.register(r, store);
        PartnerHandlers.register(r, store);
        PackageHandlers.register(r, store);

        // issue 5 handlers
        PickerHandlers.register(r, store);
        MerchantDetailHandlers.register(r, store);
        DeviceDetailHandlers.register(r, store);
        WorkBillHandlers.register(r, store);

        // issue 6 handlers
        MerchantEntryHandlers.register(r, store);

        // issue 7 handlers
        RecordListHandlers.register(r, store);
        ProfitStatHandlers.register(r, store);
        DeviceMerchantListHandlers.register(r, store);

        // issue 8 handlers
        HomeHandlers.register(r, store);

        // issue 9 handlers
        TeamHandlers.register(r, store);
        MarketingHandlers.register(r, store);
        MineHandlers.register(r, store);

        // issue 10 handlers

    }
}
