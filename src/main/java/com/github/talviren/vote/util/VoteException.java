package com.github.talviren.vote.util;

/**
 * A user-facing error that carries a message key and its name/value replacements, so that
 * LanguageService.sendError() can show it in each sender's language.
 */
public class VoteException extends IllegalArgumentException {
    private final String key;
    private final Object[] replacements;

    public VoteException(String key, Object... replacements) {
        super(key);
        this.key = key;
        this.replacements = replacements;
    }

    public String key() {
        return key;
    }

    public Object[] replacements() {
        return replacements;
    }
}
