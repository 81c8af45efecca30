package com.hp.ov.activator.som.model.activity;

/**
 * An order put to sleep until a wake-up time (SCHEDULE_SLEEP), or woken up (SCHEDULE_WAKEUP).
 */
public class ScheduleActivity extends Activity {

    private static final long serialVersionUID = -4419038275106692347L;

    private String nextOperation;

    /**
     * Milliseconds since the epoch.
     */
    private long wakeupTime;

    private String operation;

    private boolean planned;

    /**
     * A SCHEDULE_SLEEP activity: nextOperation runs at the wake-up time.
     */
    public ScheduleActivity(String nextOperation) {
        super(ActivityType.SCHEDULE_SLEEP);
        this.nextOperation = nextOperation;
    }

    /**
     * A SCHEDULE_WAKEUP activity.
     */
    public ScheduleActivity() {
        super(ActivityType.SCHEDULE_WAKEUP);
    }

    public String getNextOperation() {
        return nextOperation;
    }

    public long getWakeupTime() {
        return wakeupTime;
    }

    /**
     * Sets the wake-up time from decimal milliseconds.
     */
    public void setWakeupTimeAS(String wakeupTime) {
        this.wakeupTime = Long.parseLong(wakeupTime);
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public boolean isPlanned() {
        return planned;
    }

    public void setPlanned(boolean planned) {
        this.planned = planned;
    }

    @Override
    protected String attributesXML() {
        if (getType() == ActivityType.SCHEDULE_SLEEP) {
            return XMLUtil.attributes("next_operation", nextOperation, "wakeup_time", wakeupTime + "");
        }
        return XMLUtil.attributes("operation", operation, "planned", planned + "");
    }
}
