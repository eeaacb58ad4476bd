/*
 * Callback told which tab a toggle component now has selected.
 */
package tabtoggle;

public interface TabSelectionListener {
    void onTabSelected(FTDSTabToggle fTDSTabToggle, FTDSTabToggle.SelectedTab selectedTab);
}
