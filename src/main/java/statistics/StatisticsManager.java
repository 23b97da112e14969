/*
 * Singleton that holds the application context for statistics.
 */
package statistics;

import android.content.Context;

/**
 * 统计
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private Context context;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context, so an Activity passed in is not kept alive.
        this.context = context.getApplicationContext();
    }
}
