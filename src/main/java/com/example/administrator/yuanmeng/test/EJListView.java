package com.example.administrator.yuanmeng.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FenleiBean;
import com.lljjcoder.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level picker: list1 shows the cate_name of each FenleiBean, list2 the sub-items (SonBean) of
 * the chosen entry.
 */
public class EJListView extends FrameLayout implements OnWheelChangedListener {
    @Bind(R.id.cancel)
    Button cancel;
    @Bind(R.id.ok)
    Button ok;
    @Bind(R.id.list1)
    WheelView list1;
    @Bind(R.id.list2)
    WheelView list2;
    private List<String> list;
    private EjAdapter ejAdapter;
    private List<FenleiBean> fenlie;
    private List<String> cateNames;
    private List<FenleiBean.SonBean> son;
    private Ej2Adapter ej2Adapter;
    // The rows the two wheels show, kept by onChanged.
    private int cateIndex, sonIndex;

    public EJListView(Context context, List<FenleiBean> fenlie) {
        super(context, null);
        initView(fenlie);
    }

    public EJListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EJListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflation with attachToRoot true must come before ButterKnife.bind, since binding looks up
     * the child views inside this layout.
     */
    private void initView(List<FenleiBean> fes) {
        LayoutInflater.from(getContext()).inflate(R.layout.ej_list,this,true);
        ButterKnife.bind(this);
        cateNames = new ArrayList<>();

        // cateNames keeps the same order as fes, so wheel index i in list1 maps to fes.get(i).
        for (int i = 0; i < fes.size(); i++) {
            String cate_name = fes.get(i).getCate_name();
            cateNames.add(cate_name);
        }
        fenlie = fes;

        ejAdapter = new EjAdapter(getContext(), cateNames);
        list1.setViewAdapter(ejAdapter);
        // list1 starts on its first entry; son is a copy, since Ej2Adapter.setData refills it in place.
        son = new ArrayList<>(fes.get(0).getSon());

        list1.addChangingListener(this);
        list2.addChangingListener(this);
        ej2Adapter = new Ej2Adapter(getContext(), son);
        list2.setViewAdapter(ej2Adapter);

    }

    /**
     * ok delivers the names on both wheels (option2 is empty when the category has no sub-items).
     * listener must be set before a tap, or it throws NullPointerException.
     */
    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                listener.cancel();
                break;
            case R.id.ok:
                listener.optionText(cateNames.get(cateIndex), son.isEmpty() ? "" : son.get(sonIndex).getCate_name());
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Moving the first wheel shows the chosen category's sub-items, from their first row.
        if (wheel == list1) {
            cateIndex = newValue;
            ej2Adapter.setData(fenlie.get(newValue).getSon());
            list2.setCurrentItem(0);
        } else {
            sonIndex = newValue;
        }

    }

    EjTextListener listener;
    public  void setListener(EjTextListener listener){
        this.listener  = listener;
    }

    public interface EjTextListener{
        void cancel();
        void optionText(String option1,String option2);
    }
}
