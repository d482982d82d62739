/*
 * Shows a two-pane shopping category browser: a vertical list of top-level categories and a
 * three-column grid of the selected category's children. When the view is created it requests the
 * top-level list, marks the first entry selected and requests that entry's children. Tapping a
 * category makes it the only selected one and reloads the grid. Both loads use the same HttpClient
 * call and are told apart by the request code handed back to onSuccess. Tapping a grid entry opens
 * a web page for that child category, and a tap on the search bar goes through AspectDoubleClick
 * before reaching onSearchClick.
 */
package com.dalrario.lbdspt.shopping;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.adapter.ClassifyAdapter;
import com.dalrario.lbdspt.adapter.HomeGoodsAdapter;
import com.dalrario.lbdspt.main.activity.H5WebActivity;
import com.dalrario.lbdspt.main.model.MainTab;
import com.dalrario.lbdspt.widget.RecycleGridDivider;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.ClassifyClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClassifyFragment2 extends TFragment implements HttpInterface, View.OnClickListener, OnItemClickListener {
    /**
     * Inflated once and then kept; onCreateView returns the same view again, so initViews runs
     * more than once over the same child views.
     */
    public View rootView;
    public ClassifyFragment2() {
        super();
        // Binds this fragment to the shopping tab's container id taken from MainTab.
        setContainerId(MainTab.SHOPPING.fragmentId);
    }

    public RecyclerView classifyRecycler;
    public RecyclerView goodsRecycler;
    public ClassifyAdapter classifyAdapter;
    public HomeGoodsAdapter goodsAdapter;

    /**
     * Top-level categories from the last load; after a load or a tap, exactly one entry carries
     * "selected" = true.
     */
    public List<JSONObject> classifies=new ArrayList<>();
    /**
     * Child categories of the selected entry; this same list object is refilled in place and
     * handed to the goods adapter on each load.
     */
    public List<JSONObject> childClassifies=new ArrayList<>();
    /**
     * Looks up the views, builds fresh adapters and layout managers, and starts the top-level
     * load; called from every onCreateView.
     */
    public final void initViews() {
        classifyRecycler=rootView.findViewById(R.id.classify_recycler);
        goodsRecycler=rootView.findViewById(R.id.goods_recycler);
        rootView.findViewById(R.id.search_layout).setOnClickListener(this);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classifyRecycler.setLayoutManager(layoutManager);
        classifyAdapter=new ClassifyAdapter(getContext());
        classifyAdapter.setListener(new ClassifyAdapter.OnClassifyClickListener() {
            @Override
            public void onClassifyClick(JSONObject val) {
                // Clears the flag on every entry first, so only the tapped one stays selected;
                // then redraws the whole list and fetches that category's children.
                for (JSONObject classify : classifies) {
                    classify.put("selected", false);
                }
                val.put("selected",true);
                classifyAdapter.notifyDataSetChanged();
                loadGoods(val.getInteger("classifyId"));
            }
        });
        classifyRecycler.setAdapter(classifyAdapter);

        goodsAdapter=new HomeGoodsAdapter(getContext(), 2);
        // The grid shows three child categories per row.
        GridLayoutManager goodsLayoutManager=new GridLayoutManager(getContext(),3);
        goodsRecycler.setLayoutManager(goodsLayoutManager);
        // The root view is reused, so the grid keeps the divider added on the first pass.
        if (goodsRecycler.getItemDecorationCount() == 0) goodsRecycler.addItemDecoration(new RecycleGridDivider(20, Color.WHITE));
        goodsRecycler.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new HomeGoodsAdapter.GoodsItemListener() {
            @Override
            public void onGoodsSelected(JSONObject goodsInfo) {
                // Builds the web goods-list address with the tapped child's classifyId as the
                // category parameter; a missing classifyId is appended as the text "null".
                String url="http://h5.shop.example/#/pages_category_page1/goodsModule/goodsList?category3Id="
                        +goodsInfo.getInteger("classifyId");
                H5WebActivity.start(getContext(),url);
            }
        });

        // -1 means "no category", so loadGoods sends no classifyId and tags the request as the
        // top-level load.
        loadGoods(-1);
    }
    /**
     * Request codes echoed back as index in onSuccess to tell the top-level load from the child
     * load.
     */
    private static final int REQUEST_CLASSIFY =100001;
    private static final int REQUEST_CHILDREN =100002;
    /**
     * For example, loadGoods(7) adds classifyId=7 and uses REQUEST_CHILDREN, while loadGoods(-1)
     * adds nothing and uses REQUEST_CLASSIFY.
     */
    public final void loadGoods(int forId) {
        BaseRequestBean bean=new BaseRequestBean();
        if (forId>=0) {
            bean.addParams("classifyId",forId);
        }
        HttpClient.getFirstClassify(bean,this,forId>=0? REQUEST_CHILDREN : REQUEST_CLASSIFY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onSuccess(int index, BaseResponseData mData) {
        switch (index){
            case REQUEST_CLASSIFY:
                // Round-trips the untyped payload through a JSON string to get a list of
                // JSONObject entries.
                List<JSONObject> objs= JSON.parseArray(JSON.toJSONString(mData.getData()),JSONObject.class);
                classifies.clear();
                classifies.addAll(objs);
                if (classifies.size()>0) {//设置默认选中
                    classifies.get(0).put("selected",true);

                    // Chains the child request for the default entry, so the grid fills without a
                    // tap.
                    loadGoods(classifies.get(0).getInteger("classifyId"));
                }
                classifyAdapter.setItems(classifies);
                classifyAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CHILDREN:
                List<JSONObject> clObjs=JSON.parseArray(JSON.toJSONString(mData.getData()),JSONObject.class);
                // Only the first element of the response is read, and its "childs" array becomes
                // the grid. An empty response, or an entry without "childs", empties the grid.
                JSONArray childArr=clObjs == null || clObjs.isEmpty() ? null : clObjs.get(0).getJSONArray("childs");
                List<JSONObject> children=childArr == null ? new ArrayList<>() : JSON.parseArray(childArr.toJSONString(),JSONObject.class);
                childClassifies.clear();
                childClassifies.addAll(children);
                // The adapter receives the same childClassifies list each time, refilled in place
                // just above.
                goodsAdapter.setItems(childClassifies);
                goodsAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Failures are ignored, so both panes keep their previous contents.
     */
    @Override
    public void onFailure(int index, String error) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Static description of onClick from which a join point is made on every click; set once by
     * the static initializer.
     */
    public static JoinPoint.StaticPart joinPoint = null;
    static {
        initJoinPoints();
    }
    public static void initJoinPoints() {
        // Describes the public onClick(View v) method returning void, so the join point matches
        // the method it wraps.
        Factory fac = new Factory("ClassifyFragment2.java", ClassifyFragment2.class);
        joinPoint = fac.makeSJP("method-execution", fac.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.shopping.ClassifyFragment2", "android.view.View", "v", "", "void"), 182);
    }
    @Override
    public void onClick(View v) {
        try {
            // Packs the fragment, the view and a fresh join point into a closure and passes it to
            // AspectDoubleClick's onClickListener advice instead of handling the click here.
            AspectDoubleClick.aspectOf().onClickListener(new ClassifyClickClosure(new Object[]{this, v, Factory.makeJP(joinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the search bar id opens the shopping search screen; other ids do nothing.
     */
    public static final void onSearchClick(ClassifyFragment2 fragment, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.search_layout:
                ShoppingSearchActivity.start(fragment.getContext());
                break;
            default:
                break;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ClassifyFragment2", "ShoppingFragment onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify2, container, false);
        }
        // Runs on every call, so the top-level list is requested again each time the view is
        // created.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept a checked throwable here; the
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
