/*
 * Binds the about-us screen layout, collecting 26 child views of mixed types (a WebView, card,
 * scroll view, toolbar, text and image views, and nested LinearLayouts) under a LinearLayout root
 * into one immutable holder. The inflate overloads load the layout resource and pass the tree to
 * bind. bind resolves each id in turn, stopping at the first absent view and reporting its
 * resource name. Only once all 26 are found does it build the object, so each public field is
 * populated from then on. Screen code reads and sets these fields directly instead of calling
 * findViewById.
 */
package com.qualanex.ediet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualanex.ediet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once; bind guarantees each is non-null before the
   * constructor runs.
   */
  @NonNull
  public final WebView aboutUs;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView company;

  @NonNull
  public final LinearLayout companyContent;

  @NonNull
  public final CardView connectCard;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final AppCompatTextView dietitian;

  @NonNull
  public final AppCompatTextView dietitianName;

  @NonNull
  public final LinearLayout dietitianProfile;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView professionalTitle;

  @NonNull
  public final TextView qualifications;

  @NonNull
  public final LinearLayout qualificationsLay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout socialLayout;

  /**
   * Found with R.id.tab_layout, so a search for this field by its id name must use the underscored
   * spelling.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final LinearLayout webLayout;

  @NonNull
  public final TextView website;

  @NonNull
  public final ImageView youtube;

  /**
   * Private so instances come only from bind, whose lookups all succeed before this runs;
   * arguments keep the same order as the fields.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull WebView aboutUs,
      @NonNull AppBarLayout appbar, @NonNull AppCompatTextView company,
      @NonNull LinearLayout companyContent, @NonNull CardView connectCard,
      @NonNull LinearLayout contactLayout, @NonNull AppCompatTextView dietitian,
      @NonNull AppCompatTextView dietitianName, @NonNull LinearLayout dietitianProfile,
      @NonNull TextView email, @NonNull ImageView facebook, @NonNull ImageView headerImage,
      @NonNull ImageView image, @NonNull ImageView instagram, @NonNull TextView phone,
      @NonNull TextView professionalTitle, @NonNull TextView qualifications,
      @NonNull LinearLayout qualificationsLay, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout socialLayout, @NonNull LinearLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView twitter, @NonNull LinearLayout webLayout, @NonNull TextView website,
      @NonNull ImageView youtube) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appbar = appbar;
    this.company = company;
    this.companyContent = companyContent;
    this.connectCard = connectCard;
    this.contactLayout = contactLayout;
    this.dietitian = dietitian;
    this.dietitianName = dietitianName;
    this.dietitianProfile = dietitianProfile;
    this.email = email;
    this.facebook = facebook;
    this.headerImage = headerImage;
    this.image = image;
    this.instagram = instagram;
    this.phone = phone;
    this.professionalTitle = professionalTitle;
    this.qualifications = qualifications;
    this.qualificationsLay = qualificationsLay;
    this.scrollView = scrollView;
    this.socialLayout = socialLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.twitter = twitter;
    this.webLayout = webLayout;
    this.website = website;
    this.youtube = youtube;
  }

  /**
   * Returning LinearLayout instead of plain View lets callers use layout-specific methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is created without a parent, so any root-level layout parameters in the layout file
   * are not resolved against a container; the caller attaches it later, typically through
   * setContentView.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only provides layout parameters during inflation; adding
    // to the parent happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree, so a root that is not a LinearLayout or lacks one of the ids fails
   * here instead of yielding a partial binding.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup writes its id to the outer variable before searching, so a break leaves the
    // failing id in place. If headerImage and youtube are both absent, headerImage is named, since
    // it comes earlier in the sequence.
    missingId: {
      id = R.id.aboutUs;
      // The lookup's generic return type is taken from the assignment, so a view that exists under
      // this id but has another class raises ClassCastException, not the missing-view exception.
      WebView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.company;
      AppCompatTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyContent;
      LinearLayout companyContent = ViewBindings.findChildViewById(rootView, id);
      if (companyContent == null) {
        break missingId;
      }

      id = R.id.connectCard;
      CardView connectCard = ViewBindings.findChildViewById(rootView, id);
      if (connectCard == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.dietitian;
      AppCompatTextView dietitian = ViewBindings.findChildViewById(rootView, id);
      if (dietitian == null) {
        break missingId;
      }

      id = R.id.dietitianName;
      AppCompatTextView dietitianName = ViewBindings.findChildViewById(rootView, id);
      if (dietitianName == null) {
        break missingId;
      }

      id = R.id.dietitianProfile;
      LinearLayout dietitianProfile = ViewBindings.findChildViewById(rootView, id);
      if (dietitianProfile == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.professionalTitle;
      TextView professionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (professionalTitle == null) {
        break missingId;
      }

      id = R.id.qualifications;
      TextView qualifications = ViewBindings.findChildViewById(rootView, id);
      if (qualifications == null) {
        break missingId;
      }

      id = R.id.qualificationsLay;
      LinearLayout qualificationsLay = ViewBindings.findChildViewById(rootView, id);
      if (qualificationsLay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      // The id spelling differs from the field name, so this lookup is the place to trace
      // tabLayout back to its layout id.
      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.webLayout;
      LinearLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.youtube;
      ImageView youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view; the cast to LinearLayout fails with
      // ClassCastException if the root passed to bind is some other type.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutUs, appbar, company,
          companyContent, connectCard, contactLayout, dietitian, dietitianName, dietitianProfile,
          email, facebook, headerImage, image, instagram, phone, professionalTitle, qualifications,
          qualificationsLay, scrollView, socialLayout, tabLayout, toolbar, twitter, webLayout,
          website, youtube);
    }
    // getResourceName returns the package-qualified form, for example
    // com.qualanex.ediet:id/youtube, so the exception text names the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps every constructed binding fully populated, so screen code can use
    // the fields without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
