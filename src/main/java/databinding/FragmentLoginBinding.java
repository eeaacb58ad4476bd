package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import alert.FTDSAlertView;
import button.FTDSAnimatedButton;
import card.FTDSCardView;
import com.dalvenia.mobilebanking.R;
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragmentBinder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

/**
 * The view binding of {@code fragment_login}, the sign-in screen of LoginFragment. bind() looks the
 * views up through LoginFragmentBinder, which names the first missing view.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTDSCardView loginCard;

  @NonNull
  public final LinearLayoutCompat faceIdButton;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final LinearLayoutCompat helpButton;

  @NonNull
  public final TextView forgotUsernameButton;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final FTDSAnimatedButton signInButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayoutCompat optionsRow;

  @NonNull
  public final LinearLayoutCompat passwordRow;

  @NonNull
  public final FTDSTextInputEditText passwordInput;

  @NonNull
  public final FTDSTextInputLayout passwordInputLayout;

  @NonNull
  public final SwitchMaterial rememberMeSwitch;

  @NonNull
  public final LinearLayoutCompat registerButton;

  @NonNull
  public final LinearLayoutCompat touchIdButton;

  @NonNull
  public final FTDSAlertView systemBannerAlert;

  @NonNull
  public final FTDSTextInputEditText usernameInput;

  @NonNull
  public final TextView versionText;

  /**
   * The argument order is the order in which LoginFragmentBinder looks the views up.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FTDSCardView loginCard,
      @NonNull LinearLayoutCompat faceIdButton, @NonNull TextView forgotPasswordButton,
      @NonNull LinearLayoutCompat helpButton, @NonNull TextView forgotUsernameButton,
      @NonNull TextView loginTitle, @NonNull FTDSAnimatedButton signInButton,
      @NonNull ImageView logo, @NonNull LinearLayoutCompat optionsRow,
      @NonNull LinearLayoutCompat passwordRow, @NonNull FTDSTextInputEditText passwordInput,
      @NonNull FTDSTextInputLayout passwordInputLayout, @NonNull SwitchMaterial rememberMeSwitch,
      @NonNull LinearLayoutCompat registerButton, @NonNull LinearLayoutCompat touchIdButton,
      @NonNull FTDSAlertView systemBannerAlert, @NonNull FTDSTextInputEditText usernameInput,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.loginCard = loginCard;
    this.faceIdButton = faceIdButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.helpButton = helpButton;
    this.forgotUsernameButton = forgotUsernameButton;
    this.loginTitle = loginTitle;
    this.signInButton = signInButton;
    this.logo = logo;
    this.optionsRow = optionsRow;
    this.passwordRow = passwordRow;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.rememberMeSwitch = rememberMeSwitch;
    this.registerButton = registerButton;
    this.touchIdButton = touchIdButton;
    this.systemBannerAlert = systemBannerAlert;
    this.usernameInput = usernameInput;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    return LoginFragmentBinder.INSTANCE.invoke(rootView);
  }
}
