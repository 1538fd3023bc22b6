/*
 * Lets the user search foods page by page, pick them, review the picks in a bottom sheet and
 * return them to the caller. Typing sends page 1 of a new search and cancels requests tagged with
 * the previous text. Scrolling to the bottom asks for the next page until the server reports none.
 * list holds the rows the adapter shows, and selectedFoods holds the picks, matched by food name
 * when toggled and by id when restoring state on freshly loaded rows. Both the done button and
 * back return the picks as a serializable list inside a bundle with result code 1.
 */
package com.qualanex.ediet.userdiary.food;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.NetworkManager;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.Utils.Tools;
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFoodActivity extends AppCompatActivity {

    ArrayList<SearchFoodModel> list;
    RecyclerView food_list;
    SearchFoodAdapter adapter;
    TextView done,view;
    EditText search_edit;
    /**
     * endFlag becomes true once a response reports no next page, and from then on it blocks
     * scroll-triggered loads.
     */
    boolean searchFlag = false, endFlag = false, searchEndFlag = false;
    /**
     * mainPage is the last page requested for the current search text.
     */
    int mainPage = 1, searchPage = 1;
    LinearLayout mainLoading,noData, pageLoading;
    private BottomSheetBehavior mBehavior;
    private BottomSheetDialog mBottomSheetDialog;
    private View bottom_sheet;

    /**
     * Picks live here independently of list, so they survive the list being cleared when a new
     * page 1 arrives.
     */
    ArrayList<SearchFoodModel> selectedFoods;
    ArrayList<MeasureValueModel> unitsList = new ArrayList<>();
    ArrayList<MultipleSelectionModel> unitSelection = new ArrayList<>();

    RequestQueue requestQueue;
    String relevance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_food);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Food");
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("mealName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        food_list = findViewById(R.id.food_list);
        done = findViewById(R.id.done);
        view = findViewById(R.id.view);
        search_edit = findViewById(R.id.search_edit);

        mainLoading = findViewById(R.id.mainLoading);
        noData = findViewById(R.id.noData);
        pageLoading = findViewById(R.id.pageLoading);


        mainLoading.setVisibility(View.GONE);
        noData.setVisibility(View.GONE);
        pageLoading.setVisibility(View.GONE);

        view.setVisibility(View.GONE);

        bottom_sheet = findViewById(R.id.bottom_sheet);
        mBehavior = BottomSheetBehavior.from(bottom_sheet);

        relevance = getIntent().getStringExtra("relevance");

        requestQueue = Volley.newRequestQueue(this);

        list = new ArrayList<>();
        selectedFoods = new ArrayList<>();

        adapter = new SearchFoodAdapter(list,SearchFoodActivity.this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        food_list.setLayoutManager(layoutManager);
        food_list.setAdapter(adapter);

        food_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging needs a real user drag first. The ListView constant used here has the
                // same value as RecyclerView's dragging state.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                currentItems = layoutManager.getChildCount();
                totalItem = layoutManager.getItemCount();
                scrollOutItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                super.onScrolled(recyclerView, dx, dy);

                // The bottom is reached when visible children plus the first visible index equals
                // the item count; with 8 visible, first at 12 and 20 total, 8+12=20, and dy>0
                // requires a downward scroll.
                if (isScrolling && (currentItems + scrollOutItems == totalItem) && (dy > 0)) {
                    if (!endFlag) {
                        scrollFurther();
                    }
                }
            }
        });


        // Tapping toggles a food. Any pick with the same name is removed, otherwise the model is
        // marked selected and added.
        adapter.setOnFoodSelected(new SearchFoodAdapter.OnFoodSelected() {
            @Override
            public void onSelect(SearchFoodModel model) {
                boolean flag = false;
                for(int i=0;i<selectedFoods.size();i++)
                {
                    if(selectedFoods.get(i).getFoodname().equals(model.getFoodname()))
                    {
                        flag = true;
                        selectedFoods.remove(i);
                        break;
                    }
                }
                if(!flag) {
                    model.setSelected(true);
                    selectedFoods.add(model);
                }

                // The label shows the pick count, or hides when nothing is picked.
                if(selectedFoods.size()>0)
                {
                    view.setVisibility(View.VISIBLE);
                    view.setText(selectedFoods.size()+" Selected");
                }
                else
                {
                    view.setVisibility(View.GONE);
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();
            }
        });

        // The row position doubles as the request code so onActivityResult can find the row again;
        // the row must still sit at that position when the result arrives.
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(SearchFoodActivity.this, SelectQuantityActivity.class);
                intent.putExtra("name",list.get(position).getFoodname());
                intent.putExtra("id",list.get(position).getFoodId());
                startActivityForResult(intent,position);
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no picks the screen stays open and only shows a message.
                if(selectedFoods.size()>0)
                {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list",selectedFoods);
                    intent.putExtra("selected",bundle);
                    setResult(1,intent);
                    finish();
                }
                else {
                    Tools.initCustomToast(SearchFoodActivity.this,"No Items Selected");
                }
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // lastTag still holds the old text here, and requests are tagged with their search
                // text, so this cancels the in-flight search before a new one starts.
                Log.d("cancelling request",charSequence+"");
                requestQueue.cancelAll(lastTag);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The new text becomes both the tag of the request sent next and the tag cancelled
                // on the following keystroke.
                lastTag = editable.toString();
                // a new search starts again from the first page
                mainPage = 1;
                sendR(lastTag,1);
            }
        });

        // The screen first loads page 1 with an empty search.
        lastTag = "";
        sendR(lastTag,mainPage);
    }

    /**
     * Clearing isScrolling means another drag is needed before a further page loads, so one scroll
     * gesture cannot fire several page requests.
     */
    private void scrollFurther() {
        isScrolling = false;
        mainPage = mainPage+1;
        sendR(lastTag,mainPage);
    }

    int currentItems, totalItem, scrollOutItems;
    boolean isScrolling = false;

    /**
     * This is static, so every instance of the activity shares one value.
     */
    static String lastTag = "";

    void sendR(final String tag, final int page)
    {
        HashMap<String,String> jsonObject = new HashMap<>();
        jsonObject.put("search",tag);
        jsonObject.put("page",page+"");

        // Page 1 shows the full-screen spinner and later pages show the smaller one at the foot of
        // the list; each callback hides whichever one the page started.
        if(page==1)
            mainLoading.setVisibility(View.VISIBLE);
        else
            pageLoading.setVisibility(View.VISIBLE);

        String url = "dieter/v1/get_food_data/?page="+page;
        // Encoding keeps spaces and symbols in the search text inside the query value.
        url = url+"&search="+Uri.encode(tag);

        // Passing the search text as the tag lets the text watcher cancel this request by that
        // text.
        NetworkManager.getInstance(this).sendSearchRequest(url, tag, requestQueue, this, new NetworkManager.OnAPIResponse() {
            @Override
            public void onResponse(String response) {
                Log.d("GOT RESPONSE",tag);
                Log.d("Response",response);
                try {
                    final JSONObject responseObj = new JSONObject(response);
                    // Page 1 replaces the rows, while later pages append to them.
                    if(page==1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        mainLoading.setVisibility(View.GONE);
                    }else
                        pageLoading.setVisibility(View.GONE);

                    if(responseObj.getInt("res")==1)
                    {
                        JSONArray jsonArr = responseObj.getJSONArray("data");
                        for(int i=0;i<jsonArr.length();i++)
                        {
                            JSONObject jsonObj = jsonArr.getJSONObject(i);
                            ArrayList<MeasureValueModel> measureList = new ArrayList<>();
                            // Each new row starts with empty unit and quantity, zero macros and an
                            // empty measure list until the user chooses a quantity.
                            final SearchFoodModel foodModel = new SearchFoodModel(jsonObj.getString("food_name"),jsonObj.getInt("id")+"","","",new MacroModel(),measureList);
                            foodModel.setRecipe(jsonObj.optBoolean("has_recipe",false));

                            // Rows already picked are matched by id, so they show their chosen
                            // unit and quantity and stay marked as selected across searches and
                            // pages.
                            for(int j=0;j<selectedFoods.size();j++)
                            {
                                if(selectedFoods.get(j).getFoodId().equalsIgnoreCase(jsonObj.getInt("id")+""))
                                {
                                    foodModel.setMeasure(selectedFoods.get(j).getMeasure());
                                    foodModel.setQuantity(selectedFoods.get(j).getQuantity());
                                    foodModel.setSelected(true);
                                    break;
                                }
                            }

                            list.add(foodModel);
                        }
                        adapter.notifyDataSetChanged();

                        // The empty-state view depends on the whole list, so it stays hidden when
                        // a later page adds nothing.
                        if(list.size()==0)
                            noData.setVisibility(View.VISIBLE);
                        else
                            noData.setVisibility(View.GONE);
                    }
                    else {
                        if(list.size()==0)
                            noData.setVisibility(View.VISIBLE);
                        else
                            noData.setVisibility(View.GONE);
                    }
                    // This is read even when res is not 1, and a missing key lands in the catch,
                    // which shows the empty state.
                    endFlag = !responseObj.getBoolean("next_page");
                } catch (JSONException e) {
                    e.printStackTrace();
                    noData.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError() {
                // On failure only the spinner for this page is hidden, and the empty state is
                // shown even if rows exist.
                if(page==1)
                    mainLoading.setVisibility(View.GONE);
                else
                    pageLoading.setVisibility(View.GONE);
                Log.e("Response","Error");
                noData.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any picks are returned with code 1, otherwise code 0 is returned with no data.
        if(selectedFoods.size()>0)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list",selectedFoods);
            intent.putExtra("selected",bundle);
            setResult(1,intent);
            finish();
        }
        else {
            setResult(0);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 carries the macros as a Parcelable, the quantity and unit as strings, and the
        // measure list serialized inside a bundle.
        if(resultCode == 1)
        {
            SearchFoodModel model = list.get(requestCode);
            MacroModel macro = data.getParcelableExtra("macro");
            String quantity = data.getStringExtra("quantity");
            String unit = data.getStringExtra("unit");
            Bundle bundle = data.getBundleExtra("measureList");
            ArrayList<MeasureValueModel> measureList = (ArrayList<MeasureValueModel>) bundle.getSerializable("list");

            model.setMacros(macro);
            model.setMeasure(unit);
            model.setQuantity(quantity);
            model.setMeasureList(measureList);

            // An existing pick with the same name is replaced at its own index, which keeps the
            // order of the picks; a new one is appended.
            boolean flag = false;
            for(int i=0;i<selectedFoods.size();i++)
            {
                if(selectedFoods.get(i).getFoodname().equals(model.getFoodname()))
                {
                    flag = true;
                    selectedFoods.remove(i);
                    selectedFoods.add(i,model);
                    break;
                }
            }
            if(!flag) {
                model.setSelected(true);
                selectedFoods.add(model);
            }
            if(selectedFoods.size()>0)
            {
                view.setVisibility(View.VISIBLE);
                view.setText(selectedFoods.size()+" Selected");
            }
            else
            {
                view.setVisibility(View.GONE);
            }

            // Refreshes the rows and scrolls back to the row that was just edited.
            adapter.notifyDataSetChanged();
            food_list.scrollToPosition(requestCode);
        }
    }

    /**
     * Builds a fresh dialog over the current picks each time it opens, after collapsing the
     * layout's own sheet if that is expanded.
     */
    private void showBottomSheetDialog() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        final View view = getLayoutInflater().inflate(R.layout.sheet_selected_foods, null);

        final RecyclerView re = view.findViewById(R.id.re);

        final View viewDone = view.findViewById(R.id.done);
        final TextView title = view.findViewById(R.id.title);

        re.setLayoutManager(new LinearLayoutManager(SearchFoodActivity.this));

        SelectedFoodsAdapter adapterEquipments = new SelectedFoodsAdapter();
        adapterEquipments.setData(selectedFoods);
        re.setAdapter(adapterEquipments);

        OnClickListener myList = new OnClickListener() {
            @Override
            public void onClick(int position) {
                // Removing a pick also clears the selected flag on every shown row with the same
                // id, so the main list updates too.
                SearchFoodModel removed = selectedFoods.remove(position);
                removed.setSelected(false);
                for(int i=0;i<list.size();i++)
                    if(list.get(i).getFoodId().equalsIgnoreCase(removed.getFoodId()))
                        list.get(i).setSelected(false);
                adapter.notifyDataSetChanged();
                SearchFoodActivity.this.view.setText(selectedFoods.size()+" Selected");
                title.setText(selectedFoods.size()+" items selected");
                adapterEquipments.notifyDataSetChanged();
                // When the last pick is removed the sheet closes and the count label hides.
                if(selectedFoods.size()==0 && mBottomSheetDialog != null)
                {
                    mBottomSheetDialog.dismiss();
                    SearchFoodActivity.this.view.setVisibility(View.GONE);
                }
            }
        };

        adapterEquipments.setClickListener(myList);

        title.setText(selectedFoods.size()+" items selected");

        viewDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null)
                    mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog = new BottomSheetDialog(SearchFoodActivity.this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        // Clearing the reference on dismiss makes the null checks above skip a dialog that is
        // already closed.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetDialog = null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so no more requests are processed for this screen once it
        // is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes without setting a result, so the caller receives the default
        // cancelled code.
        if(item.getItemId()==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

}
