/*
 * Renders the account picker's scrollable list in Compose. Each group becomes one lazy item
 * holding a bold header and one SelectableAccountRow per account, so a group's rows are composed
 * together rather than lazily one by one. Selection is not held here: the caller passes
 * currentSelectedId and receives taps through onSelect, so the selection icon moves only when the
 * caller supplies a new id.
 */
package com.brarario.feature.sharedworkflow.accountSelection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.brarario.core.compose.style.SelectableAccountRow
import com.brarario.core.contract.accounts.models.SelectableAccount
import com.brarario.core.contract.accounts.models.SelectableAccountGroup
import app.ui.util.UiHelpers.createBoldTextStyle

/**
 * Lists the account groups, each with its name as a header followed by its accounts.
 * [itemSpacing] is a dimension resource id used as the bottom spacing of every account row;
 * the account whose id equals [currentSelectedId] shows a selection icon.
 */
@Composable
public fun AccountListDisplay(
    modifier: Modifier = Modifier,
    accounts: List<SelectableAccountGroup>,
    itemSpacing: Int,
    onSelect: (SelectableAccount) -> Unit,
    currentSelectedId: String? = null,
) {
    // The context is read once in composable scope and reused by every group header's bold text
    // style.
    val context = LocalContext.current
    LazyColumn(modifier = modifier) {
        // There is one lazy item per group and no key, so items are tracked by their position in
        // the list.
        items(accounts) { group ->
            Text(
                text = group.groupName,
                modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(2131165718)),
                fontWeight = FontWeight.Bold,
                style = createBoldTextStyle(context),
            )
            group.groupName
            // A plain loop inside the item composes every account of a group at once, even the
            // rows that are off screen.
            for (account in group.accounts) {
                // The trailing lambda is the row's click handler, and it reports this exact
                // account to onSelect.
                SelectableAccountRow(
                    Modifier.padding(bottom = dimensionResource(itemSpacing)),
                    account,
                    if (currentSelectedId == account.selectableAccountId) {
                        {
                            Icon(
                                painter = painterResource(2131231018),
                                contentDescription = "current selection",
                                modifier = Modifier.padding(dimensionResource(2131165720)),
                                tint = colorResource(2131100853),
                            )
                        }
                    } else {
                        // A null slot leaves an unselected row without trailing content.
                        null
                    },
                ) { onSelect(account) }
            }
        }
    }
}
