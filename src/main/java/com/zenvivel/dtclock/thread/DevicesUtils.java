package com.zenvivel.dtclock.thread;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备物理内存信息
 */
public class DevicesUtils {

    /** 总内存不超过 1GB 的设备算低内存设备 */
    private static final long LOW_MEMORY_KB = 1024 * 1024;

    /**
     * -1 means not read yet or unreadable. A failed read is retried on the next call.
     */
    private static long sPhysicalMemoryKBs = -1;

    public static boolean lowPhysicalMemoryDevices() {
        long kbs = getPhysicalMemoryKBs();
        // kbs > 0 keeps an unreadable value from counting as low memory. The limit is 1048576 kB.
        return kbs > 0 && kbs <= LOW_MEMORY_KB;
    }

    /**
     * 读取 /proc/meminfo 的 MemTotal，结果缓存；读不到时为 -1
     */
    public static synchronized long getPhysicalMemoryKBs() {
        if (sPhysicalMemoryKBs == -1) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal:")) {
                        // Keeps only the digits. For example, "MemTotal:  3891244 kB" gives
                        // 3891244.
                        sPhysicalMemoryKBs = Long.parseLong(line.replaceAll("\\D+", ""));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sPhysicalMemoryKBs;
    }
}
