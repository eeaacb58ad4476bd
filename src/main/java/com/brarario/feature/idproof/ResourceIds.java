/*
 * Holds integer Android resource ids for the idproof feature, split into nested classes by
 * resource type, so code reads them as, for example, ResourceIds.id.webView or
 * ResourceIds.string.cancel. The fields are public static but not final, so the compiler does not
 * inline their values into callers; every read goes to the field at run time, and any code may
 * assign them. All values are plain ints, so passing an id from one group where another type of
 * resource is expected still compiles, and nothing in the type system tells them apart.
 */
package com.brarario.feature.idproof;

/**
 * Resource ids of the idproof feature.
 */
public final class ResourceIds {
    /**
     * This private constructor, like the one in each nested group, keeps these classes from being
     * instantiated; they only hold static fields.
     */
    private ResourceIds() {}

    /**
     * Drawable ids, passed where an image resource is expected, such as when an ImageView's image
     * is set by id.
     */
    public static final class drawable {
        public static int ic_53_logo = 2131231233;
        public static int ic_arrow_back = 2131231249;
        public static int ic_baseline_close_24 = 2131231269;
        public static int ic_baseline_person_24 = 2131231283;
        public static int ic_filter = 2131231325;
        public static int ic_icon_chevron = 2131231333;

        private drawable() {}
    }

    /**
     * View ids and the action_ entries share this one class, so each name must be unique within
     * it, even where another group reuses the same name.
     */
    public static final class id {
        public static int DocumentTypeSelectionRecyclerView = 2131296268;
        public static int ViewStatementRecyclerView = 2131296301;
        public static int accountDetailsChevronImageView = 2131296355;
        public static int accountDetailsFilterImageView = 2131296356;
        public static int accountsWithDocumentsRecyclerview = 2131296397;
        public static int action_DocumentFilterFragment_to_ViewDocumentFragment = 2131296417;
        public static int action_DocumentTypeSelectionFragment = 2131296418;
        public static int action_StatementFilterFragment_to_ViewDocumentFragment = 2131296419;
        public static int action_accountsWithDocumentsFragment_to_ViewDocumentFragment = 2131296428;
        public static int action_to_DocumentFilterFragment = 2131296611;
        public static int action_to_FTBWebViewFragment = 2131296612;
        public static int action_to_OpenDocumentFragment = 2131296613;
        public static int action_to_StatementFilterFragment = 2131296614;
        public static int action_to_ViewDocumentFragment = 2131296615;
        public static int action_to_accountsWithDocumentsFragment = 2131296616;
        public static int chipFilterDocuments = 2131297015;
        public static int chipFilterStatement = 2131297016;
        public static int close_documents = 2131297043;
        public static int demoDropdown = 2131297237;
        public static int documentFilterCheckBox = 2131297304;
        public static int documentTypeSelectionSubtitleTextView = 2131297305;
        public static int documentTypeSelectionTitleTextView = 2131297306;
        public static int documentsHostFragment = 2131297309;
        public static int documentsHostNavView = 2131297310;
        /**
         * Has the same name as navigation.documents_main_navigation but a different value. A
         * reference must therefore name its group, and swapping the two compiles but points at
         * another resource.
         */
        public static int documents_main_navigation = 2131297311;
        public static int error_resolution_textview = 2131297433;
        public static int idpAccountWithDocumentsFragment = 2131297780;
        public static int idpAccountsWithDocumentsFragment = 2131297781;
        public static int idpDocumentFilterFragment = 2131297782;
        public static int idpDocumentTypeTabEntryFragment = 2131297783;
        public static int idpErrorResolutionWebViewFragment = 2131297784;
        public static int idpOpenDocumentFragment = 2131297785;
        public static int idpStatementFilterFragment = 2131297786;
        public static int idpStatementNavigation = 2131297787;
        public static int idpViewDocumentFragment = 2131297788;
        public static int img_no_statements = 2131297824;
        public static int itemDivider = 2131297877;
        public static int progressSpinner = 2131298760;
        public static int statementCheckingTextView = 2131299161;
        public static int statementDateTextView = 2131299162;
        public static int statementFilterSubTitle = 2131299163;
        public static int statementTextView = 2131299164;
        public static int text_reset_filter = 2131299394;
        public static int webView = 2131299631;

        private id() {}
    }

    public static final class navigation {
        /**
         * Holds a different value from id.documents_main_navigation, despite the shared name.
         */
        public static int documents_main_navigation = 2131755024;
        public static int statement_navigation = 2131755063;

        private navigation() {}
    }

    /**
     * Layout ids, each passed where a layout is inflated by resource id.
     */
    public static final class layout {
        public static int error_resolution_webview_layout = 2131492969;
        public static int fragment_account_statement_placeholder = 2131492984;
        public static int fragment_account_statment = 2131492985;
        public static int fragment_accounts_with_documents = 2131492987;
        public static int fragment_document_filter = 2131493035;
        public static int fragment_document_type_selection = 2131493037;
        public static int fragment_documents_host = 2131493038;
        public static int fragment_open_document = 2131493119;
        public static int fragment_statement_filter = 2131493178;
        public static int item_spinner = 2131493267;
        public static int item_view_document_filter_years = 2131493291;
        public static int item_view_document_selection = 2131493292;
        public static int item_view_statements = 2131493344;
        public static int item_view_statements_header = 2131493345;
        public static int lower_drawer_demo_content = 2131493364;

        private layout() {}
    }

    /**
     * Holds one array resource id.
     */
    public static final class array {
        public static int statement_dropdown_months_options = 2130903067;

        private array() {}
    }

    /**
     * String ids; the Android resources turn each one into text, for example through
     * getString(ResourceIds.string.cancel).
     */
    public static final class string {
        public static int cancel = 2131952438;
        public static int disclosure_error_resolution = 2131952917;
        public static int error_downloading_document = 2131953184;
        public static int filter_document_sub_text = 2131953334;
        public static int filter_documents_button = 2131953335;
        public static int filter_documents_title = 2131953336;
        public static int log_out = 2131953661;
        public static int log_out_warning_message = 2131953662;
        public static int no_statement_and_documents = 2131954440;
        public static int pdf_viewer_path = 2131954608;
        public static int reset_filters = 2131955022;
        public static int select_Month = 2131955131;
        public static int select_year = 2131955164;
        public static int statement_and_documents_loading = 2131955292;
        public static int statement_type_available_count = 2131955293;
        public static int statement_view_documents = 2131955294;
        public static int view_statement_filter_text = 2131955780;
        public static int view_statement_no_statement_available = 2131955781;
        public static int view_statement_no_tax_documents_available = 2131955782;
        public static int view_statement_period = 2131955783;
        public static int view_statement_screen_title = 2131955784;
        public static int view_statement_select_account = 2131955785;
        public static int view_statement_sub_text = 2131955786;
        public static int view_tax_documents_screen_title = 2131955787;
        public static int year_string = 2131955826;
        public static int your_accounts = 2131955835;

        private string() {}
    }

    /**
     * Holds one xml resource id.
     */
    public static final class xml {
        public static int file_provider_paths = 2132148229;

        private xml() {}
    }
}
