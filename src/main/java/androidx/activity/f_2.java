/*
 * Wraps one of sixteen deferred calls in a single no-argument function object. The int given at
 * construction chooses which static method invoke runs, and the stored object is the screen passed
 * to that method. Each branch casts the object to the type that branch expects, so the code and
 * the object must be chosen together or invoke throws ClassCastException. Nothing is cached, so
 * each invoke repeats the chosen call and returns its result unchanged.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.balancetransfer.fragments.BTAmountFragment;
import com.brarario.feature.balancetransfer.fragments.BTReviewFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionImageViewFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalChildFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment;
import com.brarario.feature.locationservices.LocationServicesActivity;
import com.brarario.feature.movemoney.fragments.MMHostFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment;

public final class f_2 implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 14 each have their own case and every other value
     * falls to the default.
     */
    public final int a;
    /**
     * Argument for the chosen call; its runtime type must fit the selected branch.
     */
    public final Object b;

    public f_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        // Dispatch follows the code alone, not the object's type; for example, code 3 paired with
        // a dashboard fragment fails at the cast.
        switch (this.a) {
            case 0:
                return ComponentActivity.z((ComponentActivity) this.b);
            case 1:
                return BTAmountFragment.onLeftButtonClicked((BTAmountFragment) this.b);
            case 2:
                return BTReviewFragment.createBtReviewViewModel((BTReviewFragment) this.b);
            case 3:
                return CardLostStolenSecurityQnsFragment.getCmLandingOwner((CardLostStolenSecurityQnsFragment) this.b);
            case 4:
                return RCDDepositFragment.resolveImageFileUtil((RCDDepositFragment) this.b);
            case 5:
                return DashboardFragment.createZelleGlobalStateViewModel((DashboardFragment) this.b);
            case 6:
                return RoutingDetailsFragment.popBackStackToCurrent((RoutingDetailsFragment) this.b);
            case 7:
                return TransactionImageViewFragment.getHostActivity((TransactionImageViewFragment) this.b);
            case 8:
                return CreateGoalChildFragment.resolveGoalsTabViewModel((CreateGoalChildFragment) this.b);
            case 9:
                return GoalActionDeleteFragment.exitFlowOnBack((GoalActionDeleteFragment) this.b);
            case 10:
                return GoalEditFragment.onBackPressedAction((GoalEditFragment) this.b);
            case 11:
                return SmartSavingsHostFragment.resolveNavController((SmartSavingsHostFragment) this.b);
            case 12:
                return LocationServicesActivity.authViewModelOf((LocationServicesActivity) this.b);
            case 13:
                return MMHostFragment.provideNavigationViewModel((MMHostFragment) this.b);
            case 14:
                return PayeeModifyFragment.createPayeeModifyViewModelFactory((PayeeModifyFragment) this.b);
            // Code 15, and any code outside 0 to 14, lands here.
            default:
                return WidgetEnrollmentFragment.onSaveConfirmed((WidgetEnrollmentFragment) this.b);
        }
    }
}
