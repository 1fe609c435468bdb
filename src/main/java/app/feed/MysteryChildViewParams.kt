package app.feed

import android.graphics.Rect

// MysteryChildViewParams用于设置大小图的size以及内间距
data class MysteryChildViewParams(
    val mysteryTitleBigVHSize: Float,   //大图谜团标题的size
    val mysteryTitleSmallVHSize: Float,  //小图谜团标题的size
    val mysteryVerifyBigVHSize: Float,  //大图谜团校验的size
    val mysteryVerifySmallVHSize: Float, //小图谜团校验的size
    val verifyBigPaddingRect: Rect,      //大图校验的padding
    val verifySmallPaddingRect: Rect     //小图校验的padding
)
