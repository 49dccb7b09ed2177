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

        // issue 5 handlers

        // issue 6 handlers

        // issue 7 handlers

        // issue 8 handlers

        // issue 9 handlers

        // issue 10 handlers

    }
}
