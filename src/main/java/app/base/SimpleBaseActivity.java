/*
 * A concrete BaseActivity whose release hook does nothing, so it can host a BaseFragment.
 */
package app.base;

public class SimpleBaseActivity extends BaseActivity {

    public SimpleBaseActivity self = this;

    @Override
    public void initContent() {
        // doNothing
    }

}
