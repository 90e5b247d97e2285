package bratedor.uabridge.taku;

public final class R {
    private R() {}

    public static final class xml {
        public static final int anythink_bk_gdt_file_path = 0x7f120000;

        public static final int anythink_bk_tt_file_path = 0x7f120001;

        private xml() {}
    }
}
