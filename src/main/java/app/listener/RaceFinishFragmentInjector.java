package app.listener;

public interface RaceFinishFragmentInjector {
    void stop();
}
