package com.prisator.partner.stub;

import com.google.gson.JsonObject;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: the
 * marketing tab. The marketing account is the agent's account of subject "2001"
 * (withdrawMarketBasicInfo; an account's {@code disable}/{@code msg} stop cash-out, as
 * withdrawApply of the home tab reads them). Its bills and its cash-out are served with the home
 * tab's accounts (profitBillListRpc, withdrawApply in HomeHandlers).
 */
final class MarketingHandlers {
    private MarketingHandlers() {
    }

    static void register(Registry r, Store store) {
        r.add("withdrawMarketBasicInfo", (s, session, p) -> {
            JsonObject agent = s.agents.require(Params.userId(p, session), "合伙人");
            boolean allowed = "1".equals(Params.opt(agent, "allowWithdraw", "0"));
            JsonObject account = s.account(agent.get("userId").getAsString(), "2001");
            JsonObject o = new JsonObject();
            o.addProperty("amount", account.get("bal").getAsLong());
            o.addProperty("bankAccount", Params.opt(agent, "bankAccount", ""));
            o.addProperty("status", allowed ? 1 : 0);
            o.addProperty("disable", Params.intOf(account, "disable", 0));
            o.addProperty("msg", Params.opt(account, "msg", ""));
            o.addProperty("taxPoint", Params.intOf(agent, "taxPoint", 0));
            return o;
        });
    }
}
