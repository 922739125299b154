/*
 * Lets a platform PreferenceActivity use AppCompat widgets and an AppCompat action bar. A lazily
 * created delegate receives every content-view call and each lifecycle step, so AppCompat inflates
 * and decorates the layouts instead of the platform activity.
 */
package pelviro.officeworkout.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

// PreferenceActivity that forwards its lifecycle to an AppCompat delegate.
public abstract class DelegateActivity extends PreferenceActivity {
    private AppCompatDelegate delegate;

    /**
     * Created on first use with no callback, so every caller, including any that run before
     * onCreate, gets the same single delegate.
     */
    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }


    @Override
    public void addContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        getDelegate().addContentView(paramView, paramLayoutParams);
    }


    /**
     * Not an override. It returns the action bar supplied by the delegate, which is null when none
     * has been set.
     */
    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        getDelegate().onConfigurationChanged(paramConfiguration);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        // installViewFactory must run before super.onCreate, so AppCompat's view factory is in
        // place before any layout is inflated.
        getDelegate().installViewFactory();
        getDelegate().onCreate(paramBundle);
        super.onCreate(paramBundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }


    @Override
    protected void onPostCreate(Bundle paramBundle) {
        super.onPostCreate(paramBundle);
        getDelegate().onPostCreate(paramBundle);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence paramCharSequence, int paramInt) {
        super.onTitleChanged(paramCharSequence, paramInt);
        // Keeps the AppCompat action bar title in step with the activity title whenever it
        // changes.
        getDelegate().setTitle(paramCharSequence);
    }

    @Override
    public void setContentView(int paramInt) {
        // All three setContentView overloads bypass the platform content view, so the layout ends
        // up inside AppCompat's decor, where the support action bar can be attached.
        getDelegate().setContentView(paramInt);
    }

    @Override
    public void setContentView(View paramView) {
        getDelegate().setContentView(paramView);
    }

    @Override
    public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
        getDelegate().setContentView(paramView, paramLayoutParams);
    }

}
