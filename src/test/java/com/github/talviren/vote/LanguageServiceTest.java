package com.github.talviren.vote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.talviren.vote.model.VoteStatus;
import com.github.talviren.vote.service.LanguageService;
import com.github.talviren.vote.util.VoteException;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;
import standin.StandInServer.OnlinePlayer;

/**
 * Each job through VotePlugin enabled on the stand-in server, then the rules those jobs rest on.
 */
class LanguageServiceTest {
    /**
     * The chat prefix after & codes become §; send, sendError and broadcast lines start with it,
     * while plain and text do not.
     */
    private static final String PREFIX = "§8[§6Vote§8] §r";

    /**
     * JUnit gives each test a new empty folder, so no config.yml carries over between tests.
     */
    @TempDir
    File folder;
    private StandInServer server;
    private OnlinePlayer alex;
    private OnlinePlayer mei;

    @BeforeEach
    void setUp() {
        server = new StandInServer(folder);
        alex = server.addPlayer("Alex", "en_us");
        mei = server.addPlayer("Mei", "zh_tw");
        // Must come before start(), because Bukkit hands each static call to the last server it
        // was given.
        Bukkit.setServer(server);
    }

    /**
     * StandInLoader creates a new VotePlugin on each call, so every call returns a new
     * LanguageService that reads config.yml as it is at that moment.
     */
    private LanguageService start() throws Exception {
        return ((VotePlugin) server.enable()).languageService();
    }

    private LanguageService start(String config) throws Exception {
        File file = new File(server.pluginsFolder(), "Vote/config.yml");
        Files.createDirectories(file.getParentFile().toPath());
        Files.writeString(file.toPath(), config);
        return start();
    }

    @Test
    void startWritesDefaultConfigAndReadsItsSettings() throws Exception {
        LanguageService language = start();
        String written = Files.readString(new File(server.pluginsFolder(), "Vote/config.yml").toPath());
        // The default config sets zh_cn with auto-detect on, so the console, which has no locale,
        // gets Simplified Chinese.
        assertTrue(written.contains("default: zh_cn") && written.contains("auto-detect: true"), written);
        assertEquals("进行中", language.status(server.getConsoleSender(), VoteStatus.ACTIVE));

        // With auto-detect off, Alex's en_us locale is ignored and the es_es default applies.
        language = start("language:\n  default: es_es\n  auto-detect: false\n");
        assertEquals("En curso", language.status(alex, VoteStatus.ACTIVE));

        // With no language section the results match the default config: zh_cn for the console,
        // English for Alex.
        language = start("other: 1\n");
        assertEquals("进行中", language.status(server.getConsoleSender(), VoteStatus.ACTIVE));
        assertEquals("Active", language.status(alex, VoteStatus.ACTIVE));
    }

    @Test
    void messageInSendersLanguage() throws Exception {
        LanguageService language = start();
        assertEquals("&aVote created: &fSpawn &7ID: 7", language.plain(alex, "command.created", "summary", "Spawn", "id", 7));
        assertEquals("§aVote created: §fSpawn §7ID: 7", language.text(alex, "command.created", "summary", "Spawn", "id", 7));
        assertEquals(PREFIX + "§a已创建投票：§fSpawn §7ID: 7", language.message(mei, "command.created", "summary", "Spawn", "id", 7));
        language.send(alex, "command.created", "summary", "Spawn", "id", 7);
        assertEquals(List.of(PREFIX + "§aVote created: §fSpawn §7ID: 7"), alex.received);
    }

    @Test
    void languageResolution() throws Exception {
        LanguageService language = start();
        // Each row is a locale and the text it should give; a null or unknown locale falls to the
        // zh_cn default.
        String[][] cases = {{"es_es", "En curso"}, {"EN-GB", "Active"}, {"fr_ca", "En cours"}, {"xx_yy", "进行中"}, {null, "进行中"}};
        for (String[] each : cases) {
            assertEquals(each[1], language.status(server.addPlayer("P", each[0]), VoteStatus.ACTIVE), each[0]);
        }
        assertEquals("进行中", language.status(mei, VoteStatus.ACTIVE));

        // A default of xx leaves the console with English.
        language = start("language:\n  default: xx\n");
        assertEquals("Active", language.status(server.getConsoleSender(), VoteStatus.ACTIVE));
    }

    @Test
    void lookupFallsBackToEnglishThenToTheKey() throws Exception {
        LanguageService language = start();
        OnlinePlayer pablo = server.addPlayer("Pablo", "es_es");
        assertEquals("&cYou do not have this vote action permission: &fvote.use",
                language.plain(pablo, "error.action-permission", "permission", "vote.use"));
        assertEquals("no.such.key", language.plain(pablo, "no.such.key"));
    }

    @Test
    void replacementsFillEveryPairAndLeaveTheRest() throws Exception {
        LanguageService language = start();
        // Arguments pair as name then value: {a} is filled twice, b's null prints as null, and the
        // trailing c has no value so {c} stays. The unknown key comes back as itself before
        // filling.
        assertEquals("1 1 null {c}", language.plain(alex, "{a} {a} {b} {c}", "a", 1, "b", null, "c"));
    }

    @Test
    void sendErrorTranslatesVoteExceptionsAndShowsOthersInRed() throws Exception {
        LanguageService language = start();
        language.sendError(mei, new VoteException("error.timeout-unit", "unit", "y"));
        language.sendError(alex, new IllegalArgumentException("Not a number: &fabc"));
        assertEquals(List.of(PREFIX + "§c未知时间单位：§fy"), mei.received);
        assertEquals(List.of(PREFIX + "§cNot a number: §fabc"), alex.received);
    }

    @Test
    void broadcastGivesEachReceiverTheirOwnLanguage() throws Exception {
        start().broadcast("broadcast.vote-expired", "summary", "Spawn");
        assertEquals(List.of(PREFIX + "§7投票已截止：§fSpawn"), server.getConsoleSender().received);
        assertEquals(List.of(PREFIX + "§7Vote expired: §fSpawn"), alex.received);
        assertEquals(List.of(PREFIX + "§7投票已截止：§fSpawn"), mei.received);
    }

    @Test
    void renderExpandsPlaceholdersThenColoursWithoutLookup() throws Exception {
        server.addPlugin("PlaceholderAPI");
        assertEquals("§a§alex status.active", start().render(alex, "&a&%player_name% status.active"));
    }

    @Test
    void wrapCutsAtWidthKeepsEmptyLinesAndNamesNone() throws Exception {
        LanguageService language = start();
        // abcdefghijk cut at 5 gives abcde, fghij, k; the blank line from \r\n\r\n stays empty
        // without the prefix, "  xy  " is trimmed, and trailing newlines add nothing.
        assertEquals(List.of("§7abcde", "§7fghij", "§7k", "", "§7xy"),
                language.wrap(alex, "abcdefghijk\r\n\r\n  xy  \n\n", 5, "&7"));
        assertEquals(List.of("> 无"), language.wrap(mei, " \n ", 5, "> "));
    }

    @Test
    void statusNamesEachState() throws Exception {
        LanguageService language = start();
        assertEquals("进行中", language.status(mei, VoteStatus.ACTIVE));
        assertEquals("已通过", language.status(mei, VoteStatus.PASSED));
        assertEquals("已截止", language.status(mei, VoteStatus.EXPIRED));
    }

    @Test
    void remainingShowsTheTwoLargestUnits() throws Exception {
        LanguageService language = start();
        long now = System.currentTimeMillis();
        assertEquals("Permanent", language.remaining(alex, null));
        assertEquals("0s", language.remaining(alex, now - 60_000));
        // 90_061_500 ms is 1 d (86_400_000) + 1 h (3_600_000) + 1 m + 1.5 s; only the two largest
        // units show.
        assertEquals("1d 1h", language.remaining(alex, now + 90_061_500));
        assertEquals("2h 5m", language.remaining(alex, now + 7_530_500));
        assertEquals("3m 4s", language.remaining(alex, now + 184_500));
        assertEquals("9s", language.remaining(alex, now + 9_500));
    }

    @Test
    void placeholdersExpandForPlayersOnlyWhenPlaceholderApiIsEnabled() throws Exception {
        LanguageService language = start();
        assertEquals("§aCreated: §f%player_name%", language.text(alex, "wizard.create.done", "summary", "%player_name%"));

        // Enabled after start(), yet the next call expands it, since PlaceholderService checks on
        // every call; the console is left alone because it is not a player.
        server.addPlugin("PlaceholderAPI");
        assertEquals("§aCreated: §fAlex", language.text(alex, "wizard.create.done", "summary", "%player_name%"));
        assertEquals("§a创建完成：§f%player_name%",
                language.text(server.getConsoleSender(), "wizard.create.done", "summary", "%player_name%"));
    }
}
