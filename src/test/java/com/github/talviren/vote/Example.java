package com.github.talviren.vote;

import com.github.talviren.vote.model.VoteStatus;
import com.github.talviren.vote.service.LanguageService;
import com.github.talviren.vote.util.VoteException;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import standin.StandInServer;

/**
 * Plays the server's part on the stand-in server in stubs/, then uses the plug-in's
 * LanguageService as the rest of the plug-in would. Every line a sender gets is printed after
 * its name. The server's folder is example-server/; edit the config.yml written there and run
 * again to see the change.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("example-server"));
        Player alex = server.addPlayer("Alex", "en_us");
        Player mei = server.addPlayer("Mei", "zh_tw");
        Bukkit.setServer(server);
        LanguageService language = ((VotePlugin) server.enable()).languageService();
        System.out.println("Config: " + new File(server.pluginsFolder(), "Vote/config.yml"));

        language.send(alex, "command.created", "summary", "New spawn", "id", 7);
        language.send(mei, "command.created", "summary", "New spawn", "id", 7);
        language.send(Bukkit.getConsoleSender(), "command.created", "summary", "New spawn", "id", 7);
        language.broadcast("broadcast.vote-passed", "summary", "New spawn", "support", 3, "required", 2);
        language.sendError(mei, new VoteException("error.timeout-unit", "unit", "y"));
        language.sendError(alex, new IllegalArgumentException("Not a number: &fabc"));
        alex.sendMessage("Status: " + language.status(alex, VoteStatus.PASSED));
        mei.sendMessage("Time left: " + language.remaining(mei, System.currentTimeMillis() + 7_530_000L));
        for (String line : language.wrap(alex, "A new spawn near the river.\nVote by Friday.", 12, "&7  ")) {
            alex.sendMessage(line);
        }
    }
}
