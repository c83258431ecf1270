/*
 * Binds the views of a profile layout to a ProfileFragment's fields, wires its save button, and
 * later releases them. The constructor finds each view under the given root by id, checks it
 * against the expected widget type and stores it on the fragment, so every field is set before the
 * fragment uses any of them. Clicks on the save button reach the fragment's save method through a
 * debouncing listener. unbind must be called once, after the views are no longer needed: it nulls
 * each field that was set and detaches the listener, and a second call throws.
 */
package es.telretor.myjobsitesupport.mylibrary.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tiper.MaterialSpinner;

import es.telretor.myjobsitesupport.mylibrary.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Kept here because the save button is not a fragment field, and unbind needs it to detach the
   * listener.
   */
  private View saveButton;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.jobsiteSpinner = Utils.findRequiredViewAsType(source, R.id.jobsitesSpinner, "field 'jobsiteSpinner'", Spinner.class);
    // Both room pickers must be MaterialSpinner widgets in the layout, while the jobsite picker
    // above is a platform Spinner.
    target.activeRooms = Utils.findRequiredViewAsType(source, R.id.activeRoomsSpinner, "field 'activeRooms'", MaterialSpinner.class);
    target.archivedRooms = Utils.findRequiredViewAsType(source, R.id.archivedRoomsSpinner, "field 'archivedRooms'", MaterialSpinner.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.jobsiteName = Utils.findRequiredViewAsType(source, R.id.jobsiteName, "field 'jobsiteName'", EditText.class);
    target.licenseNumber = Utils.findRequiredViewAsType(source, R.id.licenseNumber, "field 'licenseNumber'", EditText.class);
    target.emailHome = Utils.findRequiredViewAsType(source, R.id.emailHome, "field 'emailHome'", EditText.class);
    target.phoneWorkFax = Utils.findRequiredViewAsType(source, R.id.phoneWorkFax, "field 'phoneWorkFax'", EditText.class);
    target.phoneMobile = Utils.findRequiredViewAsType(source, R.id.phoneMobile, "field 'phoneMobile'", EditText.class);
    target.addressHome = Utils.findRequiredViewAsType(source, R.id.addressHome, "field 'addressHome'", EditText.class);
    target.cityHome = Utils.findRequiredViewAsType(source, R.id.cityHome, "field 'cityHome'", EditText.class);
    target.regionHome = Utils.findRequiredViewAsType(source, R.id.regionHome, "field 'regionHome'", EditText.class);
    target.postalCodeHome = Utils.findRequiredViewAsType(source, R.id.postalCodeHome, "field 'postalCodeHome'", EditText.class);
    target.organizationName = Utils.findRequiredViewAsType(source, R.id.organizationName, "field 'organizationName'", EditText.class);
    target.organizationTitle = Utils.findRequiredViewAsType(source, R.id.organizationTitle, "field 'organizationTitle'", EditText.class);
    target.websiteProfile = Utils.findRequiredViewAsType(source, R.id.websiteProfile, "field 'websiteProfile'", EditText.class);
    target.yearsExperience = Utils.findRequiredViewAsType(source, R.id.yearsExperience, "field 'yearsExperience'", EditText.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", EditText.class);
    target.isHomeowner = Utils.findRequiredViewAsType(source, R.id.isHomeowner, "field 'isHomeowner'", CheckBox.class);
    target.isOwnerBuilder = Utils.findRequiredViewAsType(source, R.id.isOwnerBuilder, "field 'isOwnerBuilder'", CheckBox.class);
    target.isConstructionPro = Utils.findRequiredViewAsType(source, R.id.isConstructionPro, "field 'isConstructionPro'", CheckBox.class);
    target.isNonProfit = Utils.findRequiredViewAsType(source, R.id.isNonProfit, "field 'isNonProfit'", CheckBox.class);
    target.isCalWildfireProperty = Utils.findRequiredViewAsType(source, R.id.isCalWildfireProperty, "field 'isCalWildfireProperty'", CheckBox.class);
    // Looked up as a plain View because only setOnClickListener is needed; the quoted text names
    // the handler method for the error message.
    saveButton = Utils.findRequiredView(source, R.id.saveButton, "method 'save'");
    // The debouncing listener drops extra clicks that arrive before it re-enables after the
    // current one, so a quick double tap calls save once.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the constructor's target parameter, not the field, so it keeps pointing at the
        // fragment after unbind; unbind removes the listener to stop these calls.
        target.save(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobsiteSpinner = null;
    target.activeRooms = null;
    target.archivedRooms = null;
    target.firstName = null;
    target.lastName = null;
    target.jobsiteName = null;
    target.licenseNumber = null;
    target.emailHome = null;
    target.phoneWorkFax = null;
    target.phoneMobile = null;
    target.addressHome = null;
    target.cityHome = null;
    target.regionHome = null;
    target.postalCodeHome = null;
    target.organizationName = null;
    target.organizationTitle = null;
    target.websiteProfile = null;
    target.yearsExperience = null;
    target.profession = null;
    target.isHomeowner = null;
    target.isOwnerBuilder = null;
    target.isConstructionPro = null;
    target.isNonProfit = null;
    target.isCalWildfireProperty = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment, which would
    // otherwise stay reachable from the button.
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
