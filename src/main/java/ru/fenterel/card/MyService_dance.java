package ru.fenterel.card;

/** Background music of the start screen and the section menus. */
public class MyService_dance extends MyService {
    @Override
    protected int track() {
        return R.raw.muz_dance;
    }
}
