/*
 * Holds a fee-package reply: BResponse's fields plus one rows object whose seven lists share their
 * names with the reply's fee_1 to fee_7 keys. Nothing here converts or checks values. Each getter
 * returns its list exactly as it was set, and a list that was never set stays null rather than
 * empty. Callers pick the list for one fee kind, then read each entry's id, name and value
 * strings. A value must be tested for the no-cap text before it is parsed as a number.
 */
package com.prisator.partner.bean;

import java.util.List;

/**
 * Fee packages a merchant can be given. rows is a single object holding one list per fee kind
 * (fee_1 ... fee_7); every entry has an id, a display name and a value, where the value is a
 * number or "无封顶".
 */
public class MerRegGetPackageBean extends BResponse {

    /**
     * One object, not a list: all seven fee lists hang off this single value, so a null rows means
     * no fee kind is available at all.
     */
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * fee_1 debit card rate, fee_2 debit card cap, fee_3 credit card rate, fee_4 scan code rate,
     * fee_5 service charge, fee_6 withdrawal fee, fee_7 cloud flash pay rate. The seven entry
     * classes have the same fields but are kept separate, as callers name each one.
     */
    public static class RowsBean {
        /**
         * The underscore names are kept because they match the reply keys; renaming one without a
         * serialization annotation would leave that list null after parsing.
         */
        private List<Fee1Bean> fee_1;
        private List<Fee2Bean> fee_2;
        private List<Fee3Bean> fee_3;
        private List<Fee4Bean> fee_4;
        private List<Fee5Bean> fee_5;
        private List<Fee6Bean> fee_6;
        private List<Fee7Bean> fee_7;

        /**
         * Returns the stored list itself, so a change a caller makes to it is seen by every later
         * caller of this getter.
         */
        public List<Fee1Bean> getFee_1() {
            return fee_1;
        }

        public List<Fee2Bean> getFee_2() {
            return fee_2;
        }

        public List<Fee3Bean> getFee_3() {
            return fee_3;
        }

        public List<Fee4Bean> getFee_4() {
            return fee_4;
        }

        public List<Fee5Bean> getFee_5() {
            return fee_5;
        }

        public List<Fee6Bean> getFee_6() {
            return fee_6;
        }

        public List<Fee7Bean> getFee_7() {
            return fee_7;
        }

        /**
         * Stores the caller's list without copying it, so the caller and this object keep sharing
         * the same list.
         */
        public void setFee_1(List<Fee1Bean> fee_1) {
            this.fee_1 = fee_1;
        }

        public void setFee_2(List<Fee2Bean> fee_2) {
            this.fee_2 = fee_2;
        }

        public void setFee_3(List<Fee3Bean> fee_3) {
            this.fee_3 = fee_3;
        }

        public void setFee_4(List<Fee4Bean> fee_4) {
            this.fee_4 = fee_4;
        }

        public void setFee_5(List<Fee5Bean> fee_5) {
            this.fee_5 = fee_5;
        }

        public void setFee_6(List<Fee6Bean> fee_6) {
            this.fee_6 = fee_6;
        }

        public void setFee_7(List<Fee7Bean> fee_7) {
            this.fee_7 = fee_7;
        }

        /**
         * All three fields are strings, so a rate such as "0.6" must be parsed by the caller,
         * after first checking for the no-cap text.
         */
        public static class Fee1Bean {
            /**
             * A string, so compare ids with equals rather than ==.
             */
            private String id;
            private String name;
            /**
             * Rate or cap as text; compare it with the no-cap text before calling a number parser,
             * because parsing that text throws a NumberFormatException.
             */
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Returns null when the reply gave no value, so guard for null before comparing or
             * parsing.
             */
            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stores the text unchecked; nothing here rejects a value that is neither a number nor
             * the no-cap text.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Same fields as Fee1Bean, but the classes are unrelated types, so an entry from one list
         * cannot go into another list without copying its three fields.
         */
        public static class Fee2Bean {
            private String id;
            private String name;
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class Fee3Bean {
            private String id;
            private String name;
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class Fee4Bean {
            private String id;
            private String name;
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Service charge entries; these are read the same way as the rate lists, though the value
         * here is a charge rather than a rate.
         */
        public static class Fee5Bean {
            private String id;
            private String name;
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class Fee6Bean {
            private String id;
            private String name;
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Last of the seven entry types; adding an eighth fee kind needs a new class like this
         * one, plus a new field, getter and setter in RowsBean.
         */
        public static class Fee7Bean {
            private String id;
            private String name;
            private String value;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
