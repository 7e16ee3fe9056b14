/*
 * Shows the categories of one parent category, chosen by the "id" and "title" extras, as a
 * vertical list that pages in more rows from the API as the user scrolls, with an optional banner
 * and native ad rows. onCreate builds the lists, wires the views and listeners, then calls
 * loadCategories for page 0. Each successful response turns CategoryResponse objects into
 * CategoryItem rows, saves each category's stickers in StickerStore, and appends the rows to the
 * categories list that the adapter wraps. Refresh and retry reset the paging state and load again,
 * while scrolling down to the last row calls loadMore to append the next page. Several counters
 * (page, categoryIndex, nativeAdCounter, canLoadMore) are shared by both load paths.
 */
package com.meldavel.lovestickersappprd.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meldavel.lovestickersappprd.R;

import model.CategoryItem;
import model.StickerItem;
import prefs.ConfigStore;
import adapter.CategoryAdapter;
import api.ApiClient;
import api.ApiService;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import storage.StickerStore;
import response.CategoryResponse;
import response.StickerResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Rows shown by the adapter: category rows plus the ad rows inserted between them. onCreate
     * replaces this list before setupViews builds the adapter, so the adapter and the callbacks
     * share one instance.
     */
    ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
    /**
     * Scratch list that collects one category's stickers while a response is read; it is handed to
     * StickerStore and then cleared before the next category.
     */
    List<StickerItem> stickers;
    /**
     * Passed by reference into every StickerItem built here. It holds a single empty string, set
     * in onCreate and restored after each refresh clears it.
     */
    List<String> stickerNames;
    /**
     * Image paths of every sticker read so far; the load methods append to it, and only a refresh
     * that returns data clears it.
     */
    List<String> stickerPaths;
    CategoryAdapter adapter;

    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private ImageView emptyImage;
    private Button retryButton;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout loadMoreLayout;
    private LinearLayoutManager layoutManager;

    /**
     * Values from the layout manager, read on each downward scroll to decide whether the last row
     * is on screen.
     */
    private int visibleItemCount;
    private int firstVisibleItem;
    private int totalItemCount;

    /**
     * Parent category sent with every page request. It comes from the "id" extra, which
     * Bundle.getInt reads as 0 when that key is missing.
     */
    private Integer categoryId;
    private String title;

    private Integer zero = 0;
    /**
     * Next page to request, starting at 0. It rises by one after each successful response and is
     * reset to 0 by refresh and retry.
     */
    private Integer page = zero;
    /**
     * Position in categories of the row about to be filled. Ad rows also advance it, so it stays
     * equal to the list size after each category.
     */
    private Integer categoryIndex = zero;
    /**
     * Gate that lets only one loadMore request run at a time.
     */
    private boolean canLoadMore = true;
    private boolean initialized = false;

    /**
     * Counts category rows added since the last native ad row; it carries over between pages, so
     * the spacing continues across page boundaries.
     */
    private Integer nativeAdCounter = zero;
    private Integer nativeAdInterval = 8;
    private Boolean showNativeAds = false;

    /**
     * Keeps the text between the last '/' and the first '?' after it. For example
     * "a/b/cat.png?v=2" becomes "cat.png". A string with no '/' does not match the pattern and
     * comes back unchanged.
     */
    private static String extractFileName(String filePathStr) {
        return filePathStr.replaceFirst(".*/([^/?]+).*", "$1");
    }

    /**
     * Must run after setupViews, because it uses swipeRefresh and retryButton, which setupViews
     * assigns.
     */
    private void setupListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and retry reset the same state: the ad spacing counter restarts, paging
                // starts from page 0, and scrolling is allowed to load more. loadCategories then
                // replaces the list if the response has data.
                nativeAdCounter = zero;
                page = zero;
                canLoadMore = true;
                loadCategories();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAdCounter = zero;
                page = zero;
                canLoadMore = true;
                loadCategories();
            }
        });
    }

    /**
     * Reads the ad settings, sets up the toolbar with the title from the extras, finds the views
     * and attaches the adapter and the paging scroll listener.
     */
    private void setupViews() {
        final ConfigStore configStore = new ConfigStore(getApplicationContext());

        // Native ad rows are on for any ADMIN_NATIVE_TYPE other than "FALSE". Their spacing comes
        // from ADMIN_NATIVE_LINES, and Integer.parseInt throws NumberFormatException if that value
        // is not a whole number.
        if (! configStore.getString("ADMIN_NATIVE_TYPE").equals("FALSE")) {
            showNativeAds = true;
            nativeAdInterval = Integer.parseInt(configStore.getString("ADMIN_NATIVE_LINES"));
        }

        // A subscription turns native ad rows off whatever the ad type says.
        if (configStore.getString("SUBSCRIBED").equals("TRUE")) {
            showNativeAds = false;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        retryButton = findViewById(R.id.button_try_again);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout_list);
        emptyImage = findViewById(R.id.image_view_empty_list);
        errorLayout = findViewById(R.id.linear_layout_layout_error);
        recyclerView = findViewById(R.id.recycler_view_list);

        // The adapter is built on the categories list created in onCreate; the load callbacks add
        // to and clear that same list, then call notifyDataSetChanged.
        adapter = new CategoryAdapter(this, categories);
        layoutManager = new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                // Only scrolling down checks for more. canLoadMore is cleared before loadMore, so
                // repeated scroll events near the end start only one request until its response
                // or failure sets it again.
                if (dy > 0) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();

                    if (canLoadMore) {
                        // True once the last row is on screen. For example, with first visible row
                        // 12, 5 rows visible and 17 rows in total, 12 + 5 >= 17, so the next page
                        // is requested.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            canLoadMore = false;
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * True only when the SUBSCRIBED setting is exactly "TRUE"; loadBanner uses it to skip the
     * banner.
     */
    public boolean isSubscribed() {
        final ConfigStore configStore = new ConfigStore(getApplicationContext());

        if (configStore.getString("SUBSCRIBED").equals("TRUE")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds an AdMob smart banner with the unit id from ADMIN_BANNER_ADMOB_ID and adds it to
     * linear_layout_ads.
     */
    public void loadAdMobBanner() {
        final ConfigStore configStore = new ConfigStore(getApplicationContext());
        Log.v("ADMIN_BANNER_ADMOB_ID", configStore.getString("ADMIN_BANNER_ADMOB_ID"));

        LinearLayout linearLayoutAds = findViewById(R.id.linear_layout_ads);

        final AdView adView = new AdView(this);
        AdSize adSize = AdSize.SMART_BANNER;
        adView.setAdSize(adSize);
        adView.setAdUnitId(configStore.getString("ADMIN_BANNER_ADMOB_ID"));

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);
        linearLayoutAds.addView(adView);

        // Makes the banner visible once an ad arrives.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Subscribers get no banner. Otherwise ADMIN_BANNER_TYPE picks the network: "ADMOB" or "MAX",
     * and any other value shows no banner.
     */
    public void loadBanner() {
        if (! isSubscribed()) {
            final ConfigStore configStore = new ConfigStore(getApplicationContext());

            if (configStore.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {
                loadAdMobBanner();
            } else if (configStore.getString("ADMIN_BANNER_TYPE").equals("MAX")) {
                loadMaxBanner();
            }
        }
    }

    /**
     * Builds an AppLovin MAX banner, keeps it hidden until an ad loads, and adds it to the same
     * container as the AdMob banner.
     */
    public void loadMaxBanner() {
        final ConfigStore configStore = new ConfigStore(getApplicationContext());

        // The MAX ad unit id is read from the ADMIN_BANNER_ADMOB_ID setting, the same key
        // loadAdMobBanner uses.
        final com.applovin.mediation.ads.MaxAdView maxAdView =
                new com.applovin.mediation.ads.MaxAdView(
                        configStore.getString("ADMIN_BANNER_ADMOB_ID"), this);

        maxAdView.setListener(new com.applovin.mediation.MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // The only listener callback with an action: it shows the banner that was added
                // hidden. The other callbacks are empty, so a failed load leaves the banner
                // hidden.
                maxAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, com.applovin.mediation.MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, com.applovin.mediation.MaxError error) {
            }
        });

        // Hidden until the ad has loaded
        maxAdView.setVisibility(View.GONE);

        // The adaptive banner height is given in dp and converted to pixels for the layout params.
        int height = AppLovinSdkUtils.dpToPx(this,
                MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

        // Stretch to the width of the screen
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        maxAdView.setLayoutParams(params);

        // Add MaxAdView to view
        final LinearLayout linearLayoutAds = findViewById(R.id.linear_layout_ads);

        linearLayoutAds.addView(maxAdView);

        // Load the ad
        maxAdView.loadAd();
    }

    /**
     * Appends the next page to the list without clearing it. It is called only from the scroll
     * listener after canLoadMore was cleared, and both callbacks set canLoadMore again.
     */
    public void loadMore() {
        loadMoreLayout.setVisibility(View.VISIBLE);

        // Requests the same endpoint as loadCategories, with the current page, the order "created"
        // and the parent category id.
        Call<List<CategoryResponse>> call =
                ApiClient
                        .getClient()
                        .create(ApiService.class)
                        .getCategories(
                                page,
                                "created",
                                categoryId
                        );

        call.enqueue(new Callback<List<CategoryResponse>>() {
            @Override
            public void onResponse(Call<List<CategoryResponse>> call,
                                   Response<List<CategoryResponse>> response) {
                ApiClient.handleResponse(CategoryActivity.this, response);

                final ConfigStore configStore =
                        new ConfigStore(getApplicationContext());

                // An unsuccessful response adds no rows and leaves page unchanged, but the
                // load-more indicator is still hidden and paging is allowed again.
                if (response.isSuccessful()) {
                    for (int i=0; i < response.body().size(); i++) {
                        CategoryResponse categoryItem = response.body().get(i);

                        // Builds a category row from the response. Argument 3 is the image file
                        // name with spaces replaced by underscores, and argument 4 is the full
                        // image path.
                        categories.add(new CategoryItem(
                                categoryItem.getId() + "", // 0
                                categoryItem.f(), // 1
                                categoryItem.i(), // 2
                                extractFileName(categoryItem.getImage()).replace(" ", "_"), // 3
                                categoryItem.getImage(), // 4
                                categoryItem.o(), // 5
                                categoryItem.c(), // 6
                                categoryItem.g(), // 7
                                categoryItem.t(), // 8
                                categoryItem.b(), // 9
                                categoryItem.u(), // 10
                                categoryItem.w(), // 11
                                categoryItem.v(), // 12
                                categoryItem.j(), // 13
                                categoryItem.k(), // 14
                                categoryItem.h(), // 15
                                categoryItem.e(), // 16
                                categoryItem.a(), // 17
                                categoryItem.q(), // 18
                                categoryItem.m(), // 19
                                categoryItem.x(), // 20
                                categoryItem.n(), // 21
                                categoryItem.r() // 22
                        ));

                        // Each sticker keeps its image path and a local file name: the extracted
                        // name with ".png" replaced by ".webp", so "a/b/heart.png" becomes
                        // "heart.webp".
                        List<StickerResponse> stickerList =
                                categoryItem.getStickers();

                        for (int s=0; s < stickerList.size(); s++) {
                            StickerResponse stickerItem = stickerList.get(s);

                            stickers.add(new StickerItem(
                                    stickerItem.b(),
                                    stickerItem.getImage(),
                                    extractFileName(stickerItem.getImage())
                                            .replace(".png", ".webp"),
                                    stickerNames
                            ));

                            stickerPaths.add(stickerItem.getImage());
                        }

                        // The stickers are stored under the category id as text and read back at
                        // once to attach them to the row just added; StickerStore.get is given a
                        // new empty list as its default value.
                        StickerStore.put(
                                categoryItem.getId() + "",
                                stickers
                        );

                        // categoryIndex points at the row just added, because categoryIndex moves
                        // by one for each row added to categories, ad rows included.
                        categories.get(categoryIndex)
                                .setStickers(
                                        StickerStore.get(
                                                categoryItem.getId() + "",
                                                new ArrayList<StickerItem>()
                                        )
                                );

                        categories.get(categoryIndex).categoryResponse = categoryItem;
                        // Clearing the shared scratch list here makes the next category start with
                        // no stickers.
                        stickers.clear();
                        categoryIndex = categoryIndex + 1;

                        // With native ads on and an interval of 8, the counter reaches 8 after
                        // every eighth category, resets to 0, and one ad row is added. Type 6 is
                        // added for "ADMOB" and type 7 for "MAX". For any other type the counter
                        // still resets but no row is added.
                        if (showNativeAds) {
                            nativeAdCounter = nativeAdCounter + 1;
                            if (nativeAdCounter == nativeAdInterval) {
                                nativeAdCounter = 0;

                                if (configStore.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                    // Ad rows carry only a view type. categoryIndex moves past
                                    // them so the next category row is matched to the right
                                    // position.
                                    categories.add(new CategoryItem().setViewType(6));
                                    categoryIndex = categoryIndex + 1;
                                }

                                if (configStore.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                    categories.add(new CategoryItem().setViewType(7));
                                    categoryIndex = categoryIndex + 1;
                                }
                            }
                        }
                    }

                    // page only advances on success. After a failed or unsuccessful response,
                    // the next scroll to the end asks for the same page again.
                    adapter.notifyDataSetChanged();
                    page = page + 1;
                }

                // Runs after both successful and unsuccessful responses, so a further scroll to
                // the end can send another request.
                canLoadMore = true;
                loadMoreLayout.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<List<CategoryResponse>> call, Throwable t) {
                // A network failure adds nothing and leaves page unchanged; it only reopens paging
                // and hides the indicator.
                canLoadMore = true;
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First load and refresh: requests the current page, normally 0, and on data replaces the
     * whole list. It switches between the list, the empty image and the error layout according to
     * the result.
     */
    public void loadCategories() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        // The refresh spinner shows for both the first load and a swipe; every callback path turns
        // it off.
        swipeRefresh.setRefreshing(true);

        Call<List<CategoryResponse>> call =
                ApiClient
                        .getClient()
                        .create(ApiService.class)
                        .getCategories(
                                page,
                                "created",
                                categoryId
                        );

        call.enqueue(new Callback<List<CategoryResponse>>() {
            @Override
            public void onResponse(Call<List<CategoryResponse>> call,
                                   Response<List<CategoryResponse>> response) {
                if (response.isSuccessful()) {
                    final ConfigStore configStore =
                            new ConfigStore(getApplicationContext());

                    // The old rows are cleared only when the response has data. An empty page
                    // keeps them in the list but hides the list and shows the empty image.
                    if (response.body().size() != 0) {
                        // Rows are rebuilt from position 0, so categoryIndex must restart with the
                        // cleared list.
                        categoryIndex = 0;

                        // All four lists are emptied together, so stickers and paths from earlier
                        // pages are not added again to the new rows.
                        categories.clear();
                        stickers.clear();
                        stickerNames.clear();
                        stickerPaths.clear();

                        // Restores the single empty entry that onCreate put in stickerNames,
                        // because the StickerItems built below keep a reference to this list.
                        stickerNames.add("");

                        adapter.notifyDataSetChanged();

                        // Each category is turned into a row, its stickers are stored and
                        // attached, and ad rows are inserted, in the same way as in loadMore.
                        for (int i=0; i < response.body().size(); i++) {
                            CategoryResponse categoryItem = response.body().get(i);

                            categories.add(new CategoryItem(
                                    categoryItem.getId() + "", // 0
                                    categoryItem.f(), // 1
                                    categoryItem.i(), // 2
                                    extractFileName(categoryItem.getImage()).replace(" ", "_"), // 3
                                    categoryItem.getImage(), // 4
                                    categoryItem.o(), // 5
                                    categoryItem.c(), // 6
                                    categoryItem.g(), // 7
                                    categoryItem.t(), // 8
                                    categoryItem.b(), // 9
                                    categoryItem.u(), // 10
                                    categoryItem.w(), // 11
                                    categoryItem.v(), // 12
                                    categoryItem.j(), // 13
                                    categoryItem.k(), // 14
                                    categoryItem.h(), // 15
                                    categoryItem.e(), // 16
                                    categoryItem.a(), // 17
                                    categoryItem.q(), // 18
                                    categoryItem.m(), // 19
                                    categoryItem.x(), // 20
                                    categoryItem.n(), // 21
                                    categoryItem.r() // 22
                            ));

                            List<StickerResponse> stickerList =
                                    categoryItem.getStickers();

                            for (int s=0; s < stickerList.size(); s++) {
                                StickerResponse stickerItem = stickerList.get(s);

                                stickers.add(new StickerItem(
                                        stickerItem.b(),
                                        stickerItem.getImage(),
                                        extractFileName(stickerItem.getImage())
                                                .replace(".png", ".webp"),
                                        stickerNames
                                ));

                                stickerPaths.add(stickerItem.getImage());
                            }

                            StickerStore.put(
                                    categoryItem.getId() + "",
                                    stickers
                            );

                            categories.get(categoryIndex)
                                    .setStickers(
                                            StickerStore.get(
                                                    categoryItem.getId() + "",
                                                    new ArrayList<StickerItem>()
                                            )
                                    );

                            categories.get(categoryIndex).categoryResponse = categoryItem;
                            stickers.clear();
                            categoryIndex = categoryIndex + 1;

                            if (showNativeAds) {
                                nativeAdCounter = nativeAdCounter + 1;
                                if (nativeAdCounter == nativeAdInterval) {
                                    nativeAdCounter = 0;

                                    if (configStore.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                        categories.add(new CategoryItem().setViewType(6));
                                        categoryIndex = categoryIndex + 1;
                                    }

                                    if (configStore.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                        categories.add(new CategoryItem().setViewType(7));
                                        categoryIndex = categoryIndex + 1;
                                    }
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // Moving page forward means the first loadMore after a refresh asks for
                        // the page after the one just shown.
                        page = page + 1;

                        recyclerView.setVisibility(View.VISIBLE);
                        emptyImage.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        // Empty first page: only the empty image is shown.
                        recyclerView.setVisibility(View.GONE);
                        emptyImage.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Non-2xx response: the error layout with its retry button replaces the list.
                    recyclerView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                swipeRefresh.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<List<CategoryResponse>> call, Throwable t) {
                // On a network failure the spinner stops and the error layout is shown. page is
                // not advanced, so retry requests the same page.
                swipeRefresh.setRefreshing(false);

                recyclerView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the slide animation when the system back action closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    /**
     * The order matters: the extras are read before setupViews sets the toolbar title, the lists
     * exist before the adapter wraps them, and the views exist before the listeners and the first
     * load use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the launching intent has no extras, and the next calls need
        // it to be non-null.
        categoryId = extras.getInt("id");
        title = extras.getString("title");

        // Replaces the list built at field initialisation, so the adapter created in setupViews is
        // attached to this instance.
        categories = new ArrayList<CategoryItem>();
        stickers = new ArrayList<>();
        stickerNames = new ArrayList<>();
        stickerPaths = new ArrayList<>();

        // StickerItems are given this list, which starts with one empty string.
        stickerNames.add("");

        setupViews();
        setupListeners();
        loadBanner();

        initialized = true;

        // Paging starts at page 0 with scrolling allowed before the first request.
        page = 0;
        canLoadMore = true;
        loadCategories();
    }

    /**
     * The toolbar's up arrow is turned on in setupViews. Here it closes the screen like back, with
     * the same slide animation, before the call falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                super.onBackPressed();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
