package cn.droidlover.xdroidmvp.rings.event;

/**
 * 闹钟数据已保存，列表需要刷新
 */
public class ClockChangeEvent {
}
