package com.lanviza.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Names (email addresses) of the device's accounts, of one type or of all types when it is null.
 */
public final class AccountLister {
    private AccountLister() {
    }

    /** Never null; empty when there is none or the accounts can't be read. */
    public static List<String> getAccounts(Context context, String accountType) {
        List<String> names = new ArrayList<String>();
        try {
            AccountManager manager = AccountManager.get(context);
            Account[] accounts = accountType == null ? manager.getAccounts() : manager.getAccountsByType(accountType);
            for (Account account : accounts) {
                names.add(account.name);
            }
        } catch (SecurityException e) {
            new StringBuilder("Accounts not readable: ").append(e);
        }
        return names;
    }

    /** The same lookup, null when it finds none. */
    public static List<String> getAccountEmails(Context context, String accountType) {
        List<String> names = getAccounts(context, accountType);
        return names.isEmpty() ? null : names;
    }
}
