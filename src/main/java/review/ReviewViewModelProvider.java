package review;

import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel;

/**
 * Supplies the app-review view model to whoever holds this provider.
 */
public interface ReviewViewModelProvider {
    AppReviewViewModel getViewModel();
}
