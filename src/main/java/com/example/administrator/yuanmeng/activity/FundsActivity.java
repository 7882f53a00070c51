/*
 * Displays a user's fund figures handed over by a caller. openFunds puts a FundsBean into the
 * intent. onCreate reads it back after inflating the layout, binds the views, and lets initView
 * copy the values into six TextViews. The back icon only closes the screen.
 */
package com.example.administrator.yuanmeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.yuanmeng.R;
import com.example.administrator.yuanmeng.bean.FundsBean;

public class FundsActivity extends BaseActivity {

    private static final String DATA = "FundsActivity";

    @Bind(R.id.funds_num)
    TextView fundsNum;
    @Bind(R.id.fund_addUp_num)
    TextView fundAddUpNum;
    @Bind(R.id.fund_yd_num)
    TextView fundYdNum;
    @Bind(R.id.fund_own_num)
    TextView fundOwnNum;
    @Bind(R.id.fund_shop_num)
    TextView fundShopNum;
    @Bind(R.id.fund_consume_num)
    TextView fundConsumeNum;
    private FundsBean fundsBean;
    private String userId;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity context. The bean travels as
     * a Serializable extra under the DATA key and is read back with getSerializableExtra.
     */
    public static void openFunds(Context context,FundsBean fundsBean){
        Intent intent = new Intent(context, FundsActivity.class);
        intent.putExtra(DATA,fundsBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_funds);

        fundsBean = (FundsBean) getIntent().getSerializableExtra(DATA);

        // Binding comes after setContentView and before initView, which writes to the bound
        // fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // When the extra is missing, all six fields keep their layout text.
        if (fundsBean != null) {
            String gold_now_f =  fundsBean.getGold_now();
            String goldNow;
            // Only gold_now gets a default: null shows "0", while the other getters are displayed
            // as returned.
            if (gold_now_f == null){
                goldNow = "0";
            }else{
                goldNow = gold_now_f;
            }
            fundsNum.setText(fundsBean.getMoney());
            fundAddUpNum.setText(fundsBean.getTotal_gold());
            // Concatenating an empty string turns the value into text before it is passed to
            // setText.
            fundYdNum.setText(fundsBean.getPrev_day_gold() + "");
            fundOwnNum.setText(fundsBean.getGold_matchs());
            fundShopNum.setText(goldNow);
            fundConsumeNum.setText(fundsBean.getConsumption());
        }
    }

    @OnClick(R.id.fund_topIv)
    public void onClick() {
        finish();
    }
}
