/*
 * Builds the shop home page from two chained requests. onResume asks for the home components, and
 * bindHomeData reads them by position into a banner, an icon grid, a top image and a two-column
 * goods grid. bindHomeData then asks for the hot goods whose ids the fifth component lists. Both
 * answers come back through onSuccess, which tells them apart by the request code passed with each
 * call. The backing lists are cleared and refilled on every answer, and the adapters that show
 * them are rebuilt by initViews each time the view is created. A tap on the search bar is not
 * handled in onClick itself: it is packed into a closure and handed to AspectDoubleClick, while
 * onSearchLayoutClick holds the search-bar handling.
 */
package com.dalrario.lbdspt.shopping;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.HomeDataBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.adapter.HomeClassifyAdapter;
import com.dalrario.lbdspt.adapter.HomeGoodsAdapter;
import com.dalrario.lbdspt.adapter.viewholder.CBannerHolder;
import com.dalrario.lbdspt.main.activity.H5WebActivity;
import com.dalrario.lbdspt.main.model.MainTab;
import com.dalrario.lbdspt.widget.RecycleGridDivider;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import p.a.y.e.a.s.e.net.ClickClosure;
import p.a.y.e.a.s.e.net.ContextColors;
import p.a.y.e.a.s.e.net.EventBusHelper;
import com.bumptech.glide.Glide;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShoppingFragment2 extends TFragment implements HttpInterface, View.OnClickListener, OnItemClickListener {

  public View rootView;

  /**
   * Backing lists for the banner and adapters; each answer clears and refills them in place rather
   * than replacing the list objects.
   */
  public List<JSONObject> bannerData = new ArrayList<>();
  public List<JSONObject> imgTextData = new ArrayList<>();
  public List<JSONObject> categoryData = new ArrayList<>();
  public List<JSONObject> productList = new ArrayList<>();

  public ConvenientBanner banner;
  public RecyclerView classifyRecycler;
  public HomeClassifyAdapter classifyAdapter;

  public ImageView topImage;

  public RecyclerView goodsRecycler;
  public HomeGoodsAdapter goodsAdapter;

  public RecyclerView hotGoodsRecycler;
  public HomeGoodsAdapter hotGoodsAdapter;

  /**
   * The fragment is placed in the container id that MainTab.SHOPPING carries.
   */
  public ShoppingFragment2() {
    setContainerId(MainTab.SHOPPING.fragmentId);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d("ShoppingFragment", "ShoppingFragment onCreate: ");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    // The inflated tree is kept across view re-creation, so a second pass returns the same views;
    // initViews still runs each time and rebinds children and adapters.
    if(rootView == null) {
      // 加载布局
      rootView = inflater.inflate(R.layout.shopping_fragment_home, container, false);
    }
    initViews();
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Hands the current bannerData to the banner with a holder that inflates one banner item per
   * page, registers this fragment for item taps, and starts auto-scrolling. It runs after every
   * home-data answer, so each call re-applies the pages with the refilled list.
   */
  public final void setupBanner() {
    banner.setPages(new CBViewHolderCreator() {
          @Override
          public CBannerHolder createHolder(View itemView) {
            return new CBannerHolder(itemView);
          }

          @Override
          public int getLayoutId() {
            // 轮播项布局
            return R.layout.item_home_banner;
          }
        },bannerData);

    // 设置点击事件
    banner.setOnItemClickListener(this);

    banner.notifyDataSetChanged();

    banner.startTurning();
  }

  public final void initViews() {
    banner = rootView.findViewById(R.id.banner);
    classifyRecycler = rootView.findViewById(R.id.classify_recycler);
    topImage = rootView.findViewById(R.id.top_image);
    goodsRecycler = rootView.findViewById(R.id.goods_recycler);
    hotGoodsRecycler = rootView.findViewById(R.id.hot_goods_recycler);
    rootView.findViewById(R.id.search_layout).setOnClickListener(this);

    // The cast requires the banner's parent to be a LinearLayout; only the height is replaced,
    // with the value ContextColors.getBannerHeight gives for the host activity, and the width from
    // the layout is kept.
    LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)banner.getLayoutParams();
    layoutParams.height = ContextColors.getBannerHeight(getActivity());
    banner.setLayoutParams(layoutParams);

    //商品分类
    classifyAdapter = new HomeClassifyAdapter(getContext());
    // Five icons per row in the category-entry grid.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(),5);
    classifyRecycler.setLayoutManager(layoutManager);
    classifyRecycler.setAdapter(classifyAdapter);

    // Each tapped entry is matched by its title text against five fixed titles. Four of them post
    // a jump event string through EventBusHelper, one opens a fixed category page in
    // H5WebActivity, and any other title does nothing. Every item must carry a title, since equals
    // is called on it.
    classifyAdapter.setListener(new HomeClassifyAdapter.ClassifyItemListener() {
      @Override
      public void onClassifySelected(JSONObject item) {
        if (item.getString("title").equals("类目")) {
          EventBusHelper.getInstance().post("homeJump_classify");
        }
        if (item.getString("title").equals("订单")) {
          EventBusHelper.getInstance().post("homeJump_order");
        }
        if (item.getString("title").equals("个人中心")) {
          EventBusHelper.getInstance().post("homeJump_mine");
        }
        if (item.getString("title").equals("购物车")) {
          EventBusHelper.getInstance().post("homeJump_car");
        }
        if (item.getString("title").equals("热门推荐")) {
          H5WebActivity.start(getContext(), "http://h5.shop.example/#/pages_category_page1/goodsModule/goodsList?category3Id=849");
        }
      }
    });

    //品牌好货
    goodsAdapter = new HomeGoodsAdapter(getContext(), 0);
    // Each grid gets its own new manager, because one layout manager cannot be attached to two
    // RecyclerViews at once.
    layoutManager = new GridLayoutManager(getContext(),2);
    goodsRecycler.setLayoutManager(layoutManager);
    // The root view is reused, so its grids keep the divider added on the first pass.
    if (goodsRecycler.getItemDecorationCount() == 0) goodsRecycler.addItemDecoration(new RecycleGridDivider(20,-1));
    goodsRecycler.setAdapter(goodsAdapter);

    // Every brand-goods tap posts the same jump event, whichever item was tapped.
    goodsAdapter.setListener(new HomeGoodsAdapter.GoodsItemListener() {
      @Override
      public void onGoodsSelected(JSONObject item) {
        EventBusHelper.getInstance().post("homeJump_classify");
      }
    });

    //热门好货
    hotGoodsAdapter = new HomeGoodsAdapter(getContext(), 1);
    layoutManager = new GridLayoutManager(getContext(),2);
    hotGoodsRecycler.setLayoutManager(layoutManager);
    if (hotGoodsRecycler.getItemDecorationCount() == 0) hotGoodsRecycler.addItemDecoration(new RecycleGridDivider(20,-1));
    hotGoodsRecycler.setAdapter(hotGoodsAdapter);

    hotGoodsAdapter.setListener(new HomeGoodsAdapter.GoodsItemListener() {
      @Override
      public void onGoodsSelected(JSONObject item) {
        // Fills the three %s slots with shopId, productId and skuId in that order; for example
        // shopId 5, productId 120 and skuId 9 become "5", "120" and "9" in the detail address.
        String url = String.format("http://h5.shop.example/#/pages_category_page1/goodsModule/goodsDetails?shopId=%s&productId=%s&skuId=%s", item.getInteger("shopId") + "", item.getInteger("productId") + "", item.getInteger("skuId") + "");
        H5WebActivity.start(getContext(), url);
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refetches the home components on every resume, so coming back to the tab redraws the banner,
    // grids and hot goods from fresh data.
    requestHomeData();
  }

  @Override
  public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
    switch (requestCode) {
      case HOME_DATA_REQUEST:
        // The answer's data is re-serialized and parsed so its fields can be read by name; its
        // "json" field is itself JSON text holding the ordered component list.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
        List<HomeDataBean> homeDatas = JSON.parseArray(jsonObject.getString("json"), HomeDataBean.class);
        // Only a non-null component list is bound.
        if (homeDatas != null) {
          bindHomeData(homeDatas);
        }
        break;
      case HOME_GOODS_REQUEST:
        // Clearing first makes each hot-goods answer replace the previous list instead of adding
        // to it.
        productList.clear();
        jsonObject = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
        // The "list" array becomes one plain JSONObject per product.
        List<JSONObject> list = JSON.parseArray(jsonObject.getJSONArray("list").toJSONString(), JSONObject.class);
        productList.addAll(list);
        hotGoodsAdapter.setItems(productList);
        hotGoodsAdapter.notifyDataSetChanged();
        break;
    }
  }

  @Override
  public void onFailure(int requestCode, String strErrorCode) {

  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onItemClick(int position) {

  }

  /**
   * type 1 and terminal 3 are sent as given; the request code routes the answer to the
   * HOME_DATA_REQUEST branch of onSuccess.
   */
  public final void requestHomeData() {
    BaseRequestBean baseRequestBean = new BaseRequestBean();
    baseRequestBean.addParams("type",1);
    baseRequestBean.addParams("terminal",3);
    HttpClient.homeData(baseRequestBean, this, HOME_DATA_REQUEST);
  }

  public final void requestGoods(List<Integer> productIds) {
    // Joins the ids with commas and no trailing comma: for [12, 7, 30], ids goes from "" to "12",
    // then "12,7", then "12,7,30". An empty list leaves it empty.
    String ids = "";
    for (Integer id : productIds) {
      ids = ids +(ids.equals("")?"":",")+id;
    }
    BaseRequestBean baseRequestBean = new BaseRequestBean();
    baseRequestBean.addParams("page", 1);
    // All listed products are asked for on one page of up to 99 items.
    baseRequestBean.addParams("pageSize", 99);
    baseRequestBean.addParams("ids", ids);
    HttpClient.homeGoods(baseRequestBean, this, HOME_GOODS_REQUEST);
  }

  /**
   * Reads the components strictly by position, so the list must hold at least five entries in this
   * order: banner, category entries, top image, brand goods, hot-goods ids. Each entry's content
   * is round-tripped through JSON text to get a JSONObject.
   */
  public final void bindHomeData(List<HomeDataBean> homeDatas) {
    //首页轮播
    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(homeDatas.get(0).getComponentContent()));
    bannerData.clear();
    bannerData.addAll(jsonObject.getJSONArray("bannerData").toJavaList(JSONObject.class));
    setupBanner();

    //商品分类入口
    jsonObject = JSON.parseObject(JSON.toJSONString(homeDatas.get(1).getComponentContent()));
    imgTextData.clear();
    imgTextData.addAll(jsonObject.getJSONArray("imgTextData").toJavaList(JSONObject.class));
    classifyAdapter.setItems(imgTextData);
    classifyAdapter.notifyDataSetChanged();

    //顶部图片广告
    jsonObject = JSON.parseObject(JSON.toJSONString(homeDatas.get(2).getComponentContent()));
    // Memory and disk caches are both skipped, so the top image is downloaded again on every bind.
    Glide.with(getActivity()).load(jsonObject.getString("imageUrl")).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(topImage);

    //商品分类
    jsonObject = JSON.parseObject(JSON.toJSONString(homeDatas.get(3).getComponentContent()));
    categoryData.clear();
    categoryData.addAll(jsonObject.getJSONArray("categoryData").toJavaList(JSONObject.class));
    goodsAdapter.setItems(categoryData);
    goodsAdapter.notifyDataSetChanged();

    //热门排行商品
    jsonObject = JSON.parseObject(JSON.toJSONString(homeDatas.get(4).getComponentContent()));
    // Only the hot-goods ids are read here; the products themselves arrive later through
    // requestGoods and the HOME_GOODS_REQUEST branch of onSuccess.
    List<Integer> ids = jsonObject.getJSONObject("productData").getJSONArray("productIdList").toJavaList(Integer.class);
    requestGoods(ids);
  }

  /**
   * Request codes passed to HttpClient and matched in onSuccess; the two values must stay
   * distinct.
   */
  private final static int HOME_GOODS_REQUEST = 100002;
  private final static int HOME_DATA_REQUEST = 100001;

  /**
   * Built once when the class loads and shared by every instance; on each tap, onClick combines it
   * with the current fragment and view into a join point.
   */
  public static JoinPoint.StaticPart clickJoinPoint = null;
  static {
    createJoinPoints();
  }

  public static void createJoinPoints() {
    Factory factory = new Factory("ShoppingFragment2.java", ShoppingFragment2.class);
    // Describes this class's onClick, which takes one View named v and returns void.
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.shopping.ShoppingFragment2", "android.view.View", "v", "", "void"), 278);
  }

  @Override
  public void onClick(View view) {
    // The fragment, the view and a fresh join point are packed into a ClickClosure and passed to
    // AspectDoubleClick. Anything thrown on the way, checked or not, goes through rethrow
    // unchanged.
    try {
      AspectDoubleClick.aspectOf().onClickListener(new ClickClosure(new Object[]{this, view, Factory.makeJP(clickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static final void onSearchLayoutClick(ShoppingFragment2 fragment, View view, JoinPoint joinPoint) {
    // Only the search bar's id leads anywhere; other views are ignored.
    if (view.getId() == R.id.search_layout) {
      //直接使用intent跳转
      ShoppingSearchActivity.start(fragment.getContext());
    }
  }

  // 原样抛出任意异常，无需在签名中声明
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
