/*
 * Fragment that only inflates the sign-in layout; the pages inside come from that layout.
 */
package app.ixlaria.usercenter;

import androidx.fragment.app.Fragment;

import com.dalreno.shouzhang.R;

/**
 * The user center's sign-in pages: a navigation host that starts at UserCenterHomeFragment, which
 * goes on to WeChat or phone sign-in, or to the personal info page when already signed in.
 */
public class LoginFragment extends Fragment {
    public LoginFragment() {
        super(R.layout.smartapp_ixlaria_fragment_login);
    }
}
