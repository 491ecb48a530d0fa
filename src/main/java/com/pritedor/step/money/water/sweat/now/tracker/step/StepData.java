package com.pritedor.step.money.water.sweat.now.tracker.step;

/**
 * One day of the step table: steps, walking time (seconds), the counter's value at the start
 * of counting, weight, height, target and the steps of each hour.
 * <p>
 * The charts convert a day into calories, minutes or kilometers with {@link #setTotal(float)}:
 * {@link #getTotalSteps()} then answers the converted total.
 */
public class StepData {

    public int date;
    public int step;
    public int time;
    public int stepOfBoot;
    public int hasReboot;
    public float weight;
    public float height;
    public int target;
    public Object[] hourSteps;
    public Object total;

    public int getDate() {
        return date;
    }

    public int getDateInt() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getSteps() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
        this.total = step;
    }

    public Object getTotalSteps() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public int getDuration() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStepOfBoot() {
        return stepOfBoot;
    }

    public void setStepOfBoot(int stepOfBoot) {
        this.stepOfBoot = stepOfBoot;
    }

    public int getHasReboot() {
        return hasReboot;
    }

    public void setHasReboot(int hasReboot) {
        this.hasReboot = hasReboot;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public Object[] getHourlySteps() {
        return hourSteps;
    }

    public void setHourSteps(Object[] hourSteps) {
        this.hourSteps = hourSteps;
    }
}
