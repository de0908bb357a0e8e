/*
 * Lists the app variants that ConfigManager.app can select to pick a Config.
 */
package com.pritania.config

enum class APP {
    V10Player, V10PlayerVIVO, CallForHappy, HappyCallSpeedVersion, Naughty, FreeCollarSkin, KoiKing, MagicPlayHuaWei,
    SkinTycoon, DailyDismantleExpress, SkinHappyStore, AllNationalCollarSkin, SkinTalent, SkinTalent93,
    PiPiPaiDui108, HeNiXinYi264
}
