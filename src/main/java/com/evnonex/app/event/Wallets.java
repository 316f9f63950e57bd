/*
 * Carries wallet lists, the current wallet, and appointment lists with a skip count; every
 * constructor stores its arguments by reference without checks.
 */
package com.evnonex.app.event;

import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Wallet;

import java.util.List;

/**
 * Wallet and appointment load events. The Failed variants carry no data, so receivers
 * tell outcomes apart by class.
 */
public final class Wallets {

    public static class WalletsLoadedEvent {
        public List<Wallet> wallets;

        /**
         * A null list is kept as null.
         */
        public WalletsLoadedEvent(List<Wallet> wallets) {
            this.wallets = wallets;
        }
    }

    public static class WalletsLoadFailedEvent {
    }

    public static class CurrentWalletLoadedEvent {
        public Wallet wallet;

        public CurrentWalletLoadedEvent(Wallet wallet) {
            this.wallet = wallet;
        }
    }

    public static class AppointmentsLoadedEvent {
        public List<Appointment> appointments;
        public long skip;

        /**
         * The list reference is kept, so later changes to the caller's list show through; skip is
         * stored as given.
         */
        public AppointmentsLoadedEvent(List<Appointment> appointments, long skip) {
            this.appointments = appointments;
            this.skip = skip;
        }
    }

    public static class CurrentWalletLoadFailedEvent {
    }

    public static class AppointmentsLoadFailedEvent {
    }

}
