package com.dalvenia.mobilebanking.digital.navigation

enum class BottomAppBarItem(val itemID: Int) {
    DASHBOARD(R.id.mobile_nav_dashboard),
    MOVE_MONEY(R.id.mobile_nav_move_money),
    DEPOSIT(R.id.mobile_nav_deposit),
    DOCUMENTS(R.id.mobile_nav_statements),
    GOALS(R.id.mobile_nav_bank_goals);

    companion object

    // Tag name of the item: "accounts" for DASHBOARD, otherwise the lowercase enum name.
    internal fun getTagName() = when(this) {
        // DASHBOARD's tag follows its tab's title, Accounts, rather than its enum name.
        DASHBOARD -> "accounts"
        else -> name.lowercase()
    }
}
