package com.pritedor.step.money.water.sweat.now.tracker.acts.temu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * v2_benefit_config: 签到页展示的权益列表
 */
public class Benefits {
    @SerializedName("benefit_list")
    public List<BenefitConfig> benefitList;
}
