package com.github.talviren.vote.model;

/**
 * The states a vote can be in. LanguageService.status() names each one.
 */
public enum VoteStatus {
    ACTIVE,
    PASSED,
    EXPIRED
}
