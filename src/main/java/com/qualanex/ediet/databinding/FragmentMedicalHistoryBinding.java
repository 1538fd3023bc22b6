/*
 * Binds the medical history form layout to typed references, one per required child view, so
 * calling code can reach each field without looking ids up by hand. Both inflate overloads end in
 * bind, which searches the inflated tree for 42 child ids in a fixed order and passes them to the
 * private constructor. If any lookup fails, bind stops at that id and throws with its resource
 * name, so a half-filled binding can never exist. All references are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;

/**
 * Holds the root plus one public final reference per required child view; instances can only be
 * made through bind, because the constructor is private and every inflate path calls bind.
 */
public final class FragmentMedicalHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied view to LinearLayout, so
   * this is always the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * RadioGroup found under R.id.anyMedicalHistory; like every public field here it is non-null
   * once construction has succeeded, because bind rejects any missing view first.
   */
  @NonNull
  public final RadioGroup anyMedicalHistory;

  @NonNull
  public final EditText bloodGroup;

  /**
   * The five close, image and imageLayout fields are each found under their own id. Nothing here
   * links closeN to imageN beyond the shared number suffix.
   */
  @NonNull
  public final ImageView close1;

  @NonNull
  public final ImageView close2;

  @NonNull
  public final ImageView close3;

  @NonNull
  public final ImageView close4;

  @NonNull
  public final ImageView close5;

  /**
   * Found under R.id.custom_re; the field name differs from the id spelling, so search the layout
   * for custom_re, not customRe.
   */
  @NonNull
  public final RecyclerView customRe;

  @NonNull
  public final EditText diseases;

  @NonNull
  public final TextView diseasesLabel;

  @NonNull
  public final EditText editAnyHistory;

  @NonNull
  public final EditText familyHistory;

  @NonNull
  public final LinearLayout femaleDetails;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final FrameLayout imageLayout1;

  @NonNull
  public final FrameLayout imageLayout2;

  @NonNull
  public final FrameLayout imageLayout3;

  @NonNull
  public final FrameLayout imageLayout4;

  @NonNull
  public final FrameLayout imageLayout5;

  @NonNull
  public final RadioGroup lactating;

  @NonNull
  public final EditText medication;

  @NonNull
  public final EditText menstrualHistory;

  @NonNull
  public final RadioButton noLactating;

  @NonNull
  public final RadioButton noMH;

  @NonNull
  public final RadioButton noPregnant;

  @NonNull
  public final TextView otherDiseaseDurationLabel;

  @NonNull
  public final LinearLayout otherDiseaseLayout;

  @NonNull
  public final EditText otherDuration;

  @NonNull
  public final EditText otherName;

  @NonNull
  public final TextView otherNameLabel;

  @NonNull
  public final EditText physicalActivity;

  @NonNull
  public final RadioGroup pregnant;

  /**
   * Found under R.id.reports_re, the second list in this layout alongside customRe.
   */
  @NonNull
  public final RecyclerView reportsRe;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView upload;

  @NonNull
  public final RadioButton yesLactating;

  @NonNull
  public final RadioButton yesMH;

  @NonNull
  public final RadioButton yesPregnant;

  /**
   * Parameters come in the same order bind looks them up. Many neighbours share a type, for
   * example five ImageViews in a row, so swapping two of them still compiles but silently wires
   * the wrong view to a field.
   */
  private FragmentMedicalHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup anyMedicalHistory, @NonNull EditText bloodGroup,
      @NonNull ImageView close1, @NonNull ImageView close2, @NonNull ImageView close3,
      @NonNull ImageView close4, @NonNull ImageView close5, @NonNull RecyclerView customRe,
      @NonNull EditText diseases, @NonNull TextView diseasesLabel, @NonNull EditText editAnyHistory,
      @NonNull EditText familyHistory, @NonNull LinearLayout femaleDetails,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull FrameLayout imageLayout1,
      @NonNull FrameLayout imageLayout2, @NonNull FrameLayout imageLayout3,
      @NonNull FrameLayout imageLayout4, @NonNull FrameLayout imageLayout5,
      @NonNull RadioGroup lactating, @NonNull EditText medication, @NonNull EditText menstrualHistory,
      @NonNull RadioButton noLactating, @NonNull RadioButton noMH, @NonNull RadioButton noPregnant,
      @NonNull TextView otherDiseaseDurationLabel, @NonNull LinearLayout otherDiseaseLayout,
      @NonNull EditText otherDuration, @NonNull EditText otherName,
      @NonNull TextView otherNameLabel, @NonNull EditText physicalActivity,
      @NonNull RadioGroup pregnant, @NonNull RecyclerView reportsRe, @NonNull TextView save,
      @NonNull TextView upload, @NonNull RadioButton yesLactating, @NonNull RadioButton yesMH,
      @NonNull RadioButton yesPregnant) {
    // No null checks here: the constructor relies on bind having already rejected every missing
    // view before calling it.
    this.rootView = rootView;
    this.anyMedicalHistory = anyMedicalHistory;
    this.bloodGroup = bloodGroup;
    this.close1 = close1;
    this.close2 = close2;
    this.close3 = close3;
    this.close4 = close4;
    this.close5 = close5;
    this.customRe = customRe;
    this.diseases = diseases;
    this.diseasesLabel = diseasesLabel;
    this.editAnyHistory = editAnyHistory;
    this.familyHistory = familyHistory;
    this.femaleDetails = femaleDetails;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.imageLayout1 = imageLayout1;
    this.imageLayout2 = imageLayout2;
    this.imageLayout3 = imageLayout3;
    this.imageLayout4 = imageLayout4;
    this.imageLayout5 = imageLayout5;
    this.lactating = lactating;
    this.medication = medication;
    this.menstrualHistory = menstrualHistory;
    this.noLactating = noLactating;
    this.noMH = noMH;
    this.noPregnant = noPregnant;
    this.otherDiseaseDurationLabel = otherDiseaseDurationLabel;
    this.otherDiseaseLayout = otherDiseaseLayout;
    this.otherDuration = otherDuration;
    this.otherName = otherName;
    this.otherNameLabel = otherNameLabel;
    this.physicalActivity = physicalActivity;
    this.pregnant = pregnant;
    this.reportsRe = reportsRe;
    this.save = save;
    this.upload = upload;
    this.yesLactating = yesLactating;
    this.yesMH = yesMH;
    this.yesPregnant = yesPregnant;
  }

  /**
   * Returns the top-level LinearLayout that the layout was inflated into, which is the view to
   * hand to whatever hosts this form.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given only for layout parameters; with attachToParent true the parent must be
   * non-null, or addView below throws a NullPointerException.
   */
  @NonNull
  public static FragmentMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so inflate returns the layout's own root rather than the
    // parent. If true were passed, inflate would return the parent, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_medical_history, parent, false);
    // Attaching after inflation keeps root pointing at the form itself; bind still receives that
    // root, whether or not it is now inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view whose subtree holds all 42 required ids and which is itself a LinearLayout.
   * Returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentMedicalHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // just tried. Falling through to the return means every lookup succeeded. For example, if
    // close1 and close2 are found but close3 is not, id equals R.id.close3 when the block exits,
    // and the exception names close3.
    missingId: {
      id = R.id.anyMedicalHistory;
      // findChildViewById searches the descendants of rootView for the id. The assignment casts
      // the result, so a view with the right id but the wrong class throws ClassCastException
      // instead of reaching the missing-view path.
      RadioGroup anyMedicalHistory = ViewBindings.findChildViewById(rootView, id);
      if (anyMedicalHistory == null) {
        break missingId;
      }

      id = R.id.bloodGroup;
      EditText bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.close1;
      ImageView close1 = ViewBindings.findChildViewById(rootView, id);
      if (close1 == null) {
        break missingId;
      }

      id = R.id.close2;
      ImageView close2 = ViewBindings.findChildViewById(rootView, id);
      if (close2 == null) {
        break missingId;
      }

      id = R.id.close3;
      ImageView close3 = ViewBindings.findChildViewById(rootView, id);
      if (close3 == null) {
        break missingId;
      }

      id = R.id.close4;
      ImageView close4 = ViewBindings.findChildViewById(rootView, id);
      if (close4 == null) {
        break missingId;
      }

      id = R.id.close5;
      ImageView close5 = ViewBindings.findChildViewById(rootView, id);
      if (close5 == null) {
        break missingId;
      }

      id = R.id.custom_re;
      RecyclerView customRe = ViewBindings.findChildViewById(rootView, id);
      if (customRe == null) {
        break missingId;
      }

      id = R.id.diseases;
      EditText diseases = ViewBindings.findChildViewById(rootView, id);
      if (diseases == null) {
        break missingId;
      }

      id = R.id.diseasesLabel;
      TextView diseasesLabel = ViewBindings.findChildViewById(rootView, id);
      if (diseasesLabel == null) {
        break missingId;
      }

      id = R.id.editAnyHistory;
      EditText editAnyHistory = ViewBindings.findChildViewById(rootView, id);
      if (editAnyHistory == null) {
        break missingId;
      }

      id = R.id.familyHistory;
      EditText familyHistory = ViewBindings.findChildViewById(rootView, id);
      if (familyHistory == null) {
        break missingId;
      }

      // femaleDetails is a LinearLayout found like the others; it is required even though it is a
      // container rather than an input.
      id = R.id.femaleDetails;
      LinearLayout femaleDetails = ViewBindings.findChildViewById(rootView, id);
      if (femaleDetails == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.imageLayout1;
      FrameLayout imageLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout1 == null) {
        break missingId;
      }

      id = R.id.imageLayout2;
      FrameLayout imageLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout2 == null) {
        break missingId;
      }

      id = R.id.imageLayout3;
      FrameLayout imageLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout3 == null) {
        break missingId;
      }

      id = R.id.imageLayout4;
      FrameLayout imageLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout4 == null) {
        break missingId;
      }

      id = R.id.imageLayout5;
      FrameLayout imageLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout5 == null) {
        break missingId;
      }

      // The lactating and pregnant RadioGroups, and the yes and no RadioButtons further down, are
      // all fetched separately by id. Nothing here checks that a button really sits inside its
      // group.
      id = R.id.lactating;
      RadioGroup lactating = ViewBindings.findChildViewById(rootView, id);
      if (lactating == null) {
        break missingId;
      }

      id = R.id.medication;
      EditText medication = ViewBindings.findChildViewById(rootView, id);
      if (medication == null) {
        break missingId;
      }

      id = R.id.menstrualHistory;
      EditText menstrualHistory = ViewBindings.findChildViewById(rootView, id);
      if (menstrualHistory == null) {
        break missingId;
      }

      id = R.id.noLactating;
      RadioButton noLactating = ViewBindings.findChildViewById(rootView, id);
      if (noLactating == null) {
        break missingId;
      }

      id = R.id.noMH;
      RadioButton noMH = ViewBindings.findChildViewById(rootView, id);
      if (noMH == null) {
        break missingId;
      }

      id = R.id.noPregnant;
      RadioButton noPregnant = ViewBindings.findChildViewById(rootView, id);
      if (noPregnant == null) {
        break missingId;
      }

      // The otherDisease label, layout and input fields are each required individually, so
      // removing just one from the layout makes bind fail.
      id = R.id.otherDiseaseDurationLabel;
      TextView otherDiseaseDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherDiseaseDurationLabel == null) {
        break missingId;
      }

      id = R.id.otherDiseaseLayout;
      LinearLayout otherDiseaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherDiseaseLayout == null) {
        break missingId;
      }

      id = R.id.otherDuration;
      EditText otherDuration = ViewBindings.findChildViewById(rootView, id);
      if (otherDuration == null) {
        break missingId;
      }

      id = R.id.otherName;
      EditText otherName = ViewBindings.findChildViewById(rootView, id);
      if (otherName == null) {
        break missingId;
      }

      id = R.id.otherNameLabel;
      TextView otherNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherNameLabel == null) {
        break missingId;
      }

      id = R.id.physicalActivity;
      EditText physicalActivity = ViewBindings.findChildViewById(rootView, id);
      if (physicalActivity == null) {
        break missingId;
      }

      id = R.id.pregnant;
      RadioGroup pregnant = ViewBindings.findChildViewById(rootView, id);
      if (pregnant == null) {
        break missingId;
      }

      // Uses the underscored id reports_re, as custom_re did above; a rename in the layout must be
      // matched here, or the lookup fails.
      id = R.id.reports_re;
      RecyclerView reportsRe = ViewBindings.findChildViewById(rootView, id);
      if (reportsRe == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.yesLactating;
      RadioButton yesLactating = ViewBindings.findChildViewById(rootView, id);
      if (yesLactating == null) {
        break missingId;
      }

      id = R.id.yesMH;
      RadioButton yesMH = ViewBindings.findChildViewById(rootView, id);
      if (yesMH == null) {
        break missingId;
      }

      // The last lookup. The order of these blocks only decides which id is reported when several
      // are missing; only the first missing one in this order is named.
      id = R.id.yesPregnant;
      RadioButton yesPregnant = ViewBindings.findChildViewById(rootView, id);
      if (yesPregnant == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded. A root of another
      // type that contains all ids therefore fails here with ClassCastException, not with the
      // missing-view message.
      return new FragmentMedicalHistoryBinding((LinearLayout) rootView, anyMedicalHistory,
          bloodGroup, close1, close2, close3, close4, close5, customRe, diseases, diseasesLabel,
          editAnyHistory, familyHistory, femaleDetails, image1, image2, image3, image4, image5,
          imageLayout1, imageLayout2, imageLayout3, imageLayout4, imageLayout5, lactating,
          medication, menstrualHistory, noLactating, noMH, noPregnant, otherDiseaseDurationLabel,
          otherDiseaseLayout, otherDuration, otherName, otherNameLabel, physicalActivity, pregnant,
          reportsRe, save, upload, yesLactating, yesMH, yesPregnant);
    }
    // Reached only through a break, so id always holds the id of a failed lookup. getResourceName
    // turns it into the package:type/entry form, such as id/close3 prefixed by the app package,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, so callers see
    // which layout id was absent, not just that something was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
