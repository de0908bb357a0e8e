/*
 * Keeps a user's card and daily task progress in preferences. The card is stored as JSON, and each
 * task is either a done flag or a counter, read and written through four shared private helpers.
 * The public methods are thin wrappers over one key each, so adding a task means one key constant
 * plus a pair of wrappers.
 */
package com.pritania.cache.user

import com.google.gson.GsonBuilder
import com.pritania.model.bean.UserCard
import com.sw.basiclib.utils.DateUtil
import com.sw.basiclib.utils.SPUtils
import java.util.Date

object UserInfo {
    private const val CARD = "USER_CARD"
    private const val REWARD_CARD_SIGN = "REWARD_CARD_SIGN"
    private const val CARD_SHARE = "CARD_SHARE"
    private const val REWARD_CARD_SHARE = "REWARD_CARD_SHARE"
    private const val CARD_VIDEO_TIMES = "CARD_VIDEO_TIMES"
    private const val REWARD_CARD_VIDEO = "REWARD_CARD_VIDEO"
    private const val REWARD_MINE_SIGN_INS = "REWARD_MINE_SIGN_INS"
    private const val REWARD_MINE_VIDEO = "REWARD_MINE_VIDEO"
    private const val MINE_VIDEO_TIMES = "MINE_VIDEO_TIMES"
    private const val REWARD_MINE_VIDEOS = "REWARD_MINE_VIDEOS"
    private const val MINE_VIDEOS_TIMES = "MINE_VIDEOS_TIMES"

    /**
     * setCard and getCard share this Gson, so any date fields of UserCard are written and parsed
     * with the same fixed format.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

    // Task keys are suffixed with the current date so flags and counts reset each day
    private fun key(name: String) = name + DateUtil.format("yyyyMMdd", Date())
    /**
     * A flag reads false until done stores true. Nothing here sets it back to false; only the next
     * day's key starts fresh.
     */
    private fun isDone(name: String) = SPUtils.get(key(name), false) as Boolean
    private fun done(name: String) = SPUtils.put(key(name), true)
    private fun times(name: String) = SPUtils.get(key(name), 0) as Int
    /**
     * Reads today's count and writes it plus one: with nothing stored, 0 becomes 1, then 2 on the
     * next call.
     */
    private fun addTimes(name: String) = SPUtils.put(key(name), times(name) + 1)

    // The collecting card persists across days; null when none is stored
    @JvmStatic
    fun getCard(): UserCard? {
        val json = SPUtils.get(CARD, "") as String?
        return if (json.isNullOrEmpty()) null else gson.fromJson(json, UserCard::class.java)
    }

    @JvmStatic
    fun setCard(card: UserCard?) {
        // A null card removes the stored entry instead of writing JSON null, so getCard then
        // returns null.
        if (card == null) removeCard() else SPUtils.put(CARD, gson.toJson(card))
    }

    @JvmStatic
    fun removeCard() {
        SPUtils.remove(CARD)
    }

    @JvmStatic
    fun isRewardCardSign(): Boolean = isDone(REWARD_CARD_SIGN)

    @JvmStatic
    fun rewardCardSign() = done(REWARD_CARD_SIGN)

    /**
     * The shared mark is kept under its own key, apart from REWARD_CARD_SHARE, so the two are set
     * independently.
     */
    @JvmStatic
    fun isCardShared(): Boolean = isDone(CARD_SHARE)

    @JvmStatic
    fun shareCard() = done(CARD_SHARE)

    @JvmStatic
    fun isRewardCardShare(): Boolean = isDone(REWARD_CARD_SHARE)

    @JvmStatic
    fun rewardCardShare() = done(REWARD_CARD_SHARE)

    /**
     * The video counters only grow. Nothing here lowers them; each day simply starts from a new
     * key.
     */
    @JvmStatic
    fun getCardVideoTimes(): Int = times(CARD_VIDEO_TIMES)

    @JvmStatic
    fun addCardVideoTimes() = addTimes(CARD_VIDEO_TIMES)

    @JvmStatic
    fun isRewardCardVideo(): Boolean = isDone(REWARD_CARD_VIDEO)

    @JvmStatic
    fun rewardCardVideo() = done(REWARD_CARD_VIDEO)

    @JvmStatic
    fun isRewardMineSignIns(): Boolean = isDone(REWARD_MINE_SIGN_INS)

    @JvmStatic
    fun rewardMineSignIns() = done(REWARD_MINE_SIGN_INS)

    @JvmStatic
    fun isRewardMineVideo(): Boolean = isDone(REWARD_MINE_VIDEO)

    @JvmStatic
    fun rewardMineVideo() = done(REWARD_MINE_VIDEO)

    @JvmStatic
    fun getMineVideoTimes(): Int = times(MINE_VIDEO_TIMES)

    @JvmStatic
    fun addMineVideoTimes() = addTimes(MINE_VIDEO_TIMES)

    @JvmStatic
    fun isRewardMineVideos(): Boolean = isDone(REWARD_MINE_VIDEOS)

    @JvmStatic
    fun rewardMineVideos() = done(REWARD_MINE_VIDEOS)

    @JvmStatic
    fun getMineVideosTimes(): Int = times(MINE_VIDEOS_TIMES)

    @JvmStatic
    fun addMineVideosTimes() = addTimes(MINE_VIDEOS_TIMES)
}
