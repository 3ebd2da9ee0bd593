package com.github.talviren.vote;

import com.github.talviren.vote.service.LanguageService;
import com.github.talviren.vote.service.PlaceholderService;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server loads. It writes the default config and creates the message service
 * that the rest of the plug-in uses.
 */
public final class VotePlugin extends JavaPlugin {
    private LanguageService languageService;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        languageService = new LanguageService(this, new PlaceholderService());
    }

    public LanguageService languageService() {
        return languageService;
    }
}
