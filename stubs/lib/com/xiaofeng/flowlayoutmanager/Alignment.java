// Stand-in for FlowLayoutManager's line alignment.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT
}
