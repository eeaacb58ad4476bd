package com.dalvenia.mobilebanking.digital.navigation

enum class BottomAppBarItem(val itemID: Int) {
    DASHBOARD(R.id.menu_accounts),
    MOVE_MONEY(R.id.menu_moveMoney),
    DEPOSIT(R.id.menu_deposit),
    DOCUMENTS(R.id.menu_documents),
    GOALS(R.id.menu_goals);

    companion object

    // Tag name of the item: "accounts" for DASHBOARD, otherwise the lowercase enum name.
    internal fun getTagName() = when(this) {
        // DASHBOARD's tag follows its menu id, menu_accounts, rather than its enum name.
        DASHBOARD -> "accounts"
        else -> name.lowercase()
    }
}
