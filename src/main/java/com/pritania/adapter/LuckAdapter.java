/*
 * Supplies rows of the form name, days ago and exchanged prize for a list that can scroll without
 * end. Each bind folds the position back onto nameList, picks a random prize and a random day
 * count, and shows either the head image from mHeadList at the same index or a random bundled
 * avatar. Views are recycled through a holder kept in the view's tag. Rows are not stable between
 * binds, because the random picks are redrawn each time.
 */
package com.pritania.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;

/**
 * Endless list of exchange lines built from nameList and mHeadList. The three-argument constructor is
 * required, because getView uses the inflater and nameList it sets.
 */
public class LuckAdapter extends BaseAdapter {

    public LuckAdapter() {

    }

    LayoutInflater inflater = null;

    /**
     * One generator shared by all binds for the prize, the day count and the fallback avatar
     * picks.
     */
    private Random random = new Random();

    /**
     * Fallback avatars, used when no head URLs were given or one fails to load.
     */
    private int[] imgId = {
            R.mipmap.ic_user1,
            R.mipmap.ic_user2,
            R.mipmap.ic_user3,
            R.mipmap.ic_user4,
    };

    /**
     * Picks are uniform over entries, so names listed several times are drawn more often than
     * names listed once.
     */
    private String[] prizeNames = {
            "迷蝶贵族", "星点战士", "萤光虫舞两件套", "鳞翅贤者", "黄蜂伯爵",
            "铁甲悍将", "双刃魅影（绿）", "双刃魅影（金）", "双刃魅影（红）",
            "娴静芝兰", "静谧蓝瓷", "锦绣火鲤", "锦绣火鲤枪械三件套",
            "闪金天王", "镭射皇者五件套", "精英手册豪华版",
            "西施-诗语江南", "慧云及圣",
            "琉璃脉冲", "新星烈龙", "狩月元帅",
            "合金龙骨红", "合金龙骨绿", "阿轲·暗夜猫娘",
            "墨子-龙骑士", "项羽-苍穹之光", "伏魔团2款",
            "黄金龙骨4款", "潮汐统领三款枪械", "心之恋语2款枪械",
            "花间之火三款枪械", "节奏热浪", "心灵战警", "黄金射手座",
            "阿尔法小队", "精灵王", "冰雪圆舞曲", "浪客战士三款枪械",
            "战令S25典藏进阶卡", "张良-黄金白羊座", "武则天-海洋之心",
            "干将莫邪-久胜战神", "夏侯惇·无限飓风号", "武则天-倪克斯神谕",
            "孙尚香-杀手不太冷", "浪客战士", "艾琳-女武神",
            "深海来使", "海洋之心", "潮汐统领", "李元芳-飞鸢探春", "花间之火",
            "辉星之火", "本愿之火", "玫瑰恋情", "甜蓝马卡龙", "粉甜马卡龙",
            "幻彩马卡龙", "扶摇飞仙", "花木兰-默契交锋", "兰陵王-默契交锋",
            "李白-鸣剑·曳影", "空客H135(简约蓝)", "空客H135（硬糖粉）",
            "心之恋语", "阿斯顿马丁轿车（红绿）", "阿斯顿马丁吉普（蓝或橙）",
            "阿斯顿马丁吉普（金）", "浪漫波比", "阿斯顿马丁轿车（金）",
            "杨戬-次元傲视", "牛魔-奔雷神使", "吕布-御风骁将", "公孙离-祈雪灵祝",
            "诸葛亮-时雨天司", "宇宙公主皮肤", "柔柔女孩", "喜团团",
            "擎天柱", "Apple/苹果 iPhone 12 Pro Max 256G",
            "iPhone12Pro 256G 颜色任选", "铠-绛天战甲", "芈月-白晶晶",
            "镜-炽阳神光", "荣耀水晶", "安卓/iOS和平精英5026点券",
            "安卓/iOS和平精英10052点券", "安卓/iOS王者荣耀5015点券",
            "安卓/iOS王者荣耀10020点券", "王者荣耀积分775",
            "阿斯顿马丁轿车（红绿）", "阿斯顿马丁吉普（蓝或橙）",
            "阿斯顿马丁吉普（金）", "双刃魅影（绿）", "双刃魅影（金）", "双刃魅影（红）",
            "双刃魅影（绿）", "双刃魅影（金）", "双刃魅影（红）", "阿斯顿马丁轿车（红绿）",
            "阿斯顿马丁吉普（蓝或橙）", "阿斯顿马丁吉普（金）", "双刃魅影（绿）", "双刃魅影（金）",
            "双刃魅影（红）", "双刃魅影（绿）", "双刃魅影（金）", "双刃魅影（红）"
    };

    private Context context;

    private List<String> nameList;
    private List<String> mHeadList;

    /**
     * headList may be null or empty; getView then uses bundled avatars only.
     */
    public LuckAdapter(Context context, List<String> nameList, List<String> headList) {
        this.context = context;
        this.nameList = nameList;
        inflater = LayoutInflater.from(context);
        mHeadList = headList;
    }

    @Override
    public int getCount() {
        // Reports an effectively endless count. Positions are folded back onto nameList with modulo, so
        // nameList must be non-empty or the division throws.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        // Same folding as getView, so position 12 with five names returns the third name.
        return nameList.get(i % nameList.size());
    }

    @Override
    public long getItemId(int i) {
        return i % nameList.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LuckViewHolder holder;
        if (view == null) {
            holder = new LuckViewHolder();
            // Inflated without a parent, so the layout params on the layout's root are not
            // applied.
            view = inflater.inflate(R.layout.item_list_exchange_detail, null);
            holder.text = view.findViewById(R.id.tv_desc);
            holder.img = view.findViewById(R.id.iv_head);
            view.setTag(holder);
        } else {
            holder = (LuckViewHolder) view.getTag();
        }

        // The prize name is drawn at random on every bind, not taken from nameList. Rebinding the same
        // position shows a different prize.
        String prize = prizeNames[random.nextInt(prizeNames.length)];

        // Folds i to i % n. Example: n = 5, i = 12 -> 12 - 10 = 2.
        if (i >= nameList.size() - 1) {
            int n = nameList.size();
            int a = i / n;
            i = i - n * a;
        }

        String info = "";
        // An out-of-range index makes nameList.get throw. The catch then builds the line from a
        // generated uid. The day count is always 1..8.
        try {
            // The arguments fill in the name, the day count and the quoted prize, in that order.
            info = String.format("%s %d天前兑换了\"%s\"", nameList.get(i), random.nextInt(8) + 1, prize);
        } catch (Exception e) {
            e.printStackTrace();
            info = String.format("%s %d天前兑换了\"%s\"", DesensitizationUtils.getShowName(CommonUtil.genUid()), random.nextInt(8) + 1, prize);
        }

        holder.text.setText(info);
        // A missing or empty head list gives every row a random bundled avatar.
        if (mHeadList == null || mHeadList.size() == 0) {
            holder.img.setImageResource(imgId[random.nextInt(imgId.length)]);
        } else {
            // Here context must be an Activity; the check skips loading once that activity is
            // finishing.
            Activity activity = (Activity) context;
            if (holder.img != null && !activity.isFinishing()) {
                try {
                    // Heads are indexed by the folded position, so head k pairs with name k; a
                    // head list shorter than nameList throws here and the row falls back to a
                    // bundled avatar.
                    ImageUtils.loadImgByUrl(holder.img, mHeadList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.img.setImageResource(imgId[random.nextInt(imgId.length)]);
                }
            }
        }
        return view;
    }

    /**
     * Kept in the row's tag so recycled views skip the findViewById calls.
     */
    static class LuckViewHolder {
        TextView text;
        CircleImageView img;
    }
}
