/*
 * Two fixed arrays of prize names shared through one Kotlin object: skinPrize holds in-app items,
 * entityPrize physical goods.
 */
package com.pritania.marquee

object MarqueeInfo {
    val skinPrize = arrayOf(
        "浪漫波比", "阿斯顿马丁-金", "孙悟空-全息碎影", "迷你币1000个",
        "特斯拉-珍珠白", "武则天-倪克斯神谕", "荣耀水晶"
    )

    val entityPrize = arrayOf(
        "iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "京东购物卡 ¥2000",
        "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14"
    )
}
