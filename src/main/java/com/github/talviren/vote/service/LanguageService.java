/*
 * Turns message keys into localized, colored chat text for the voting commands and menus, using
 * language tables that are built in memory once, during construction, and only read afterwards.
 * For each request it picks a language: the player's client locale when auto-detect is on,
 * otherwise the configured default. It then looks the key up in that table, falls back to the
 * English table and finally to the key itself, and fills in {name} markers from name/value
 * argument pairs. Results that reach chat then go through the placeholder service and color
 * translation. English and Chinese are full tables, while Spanish, French, Russian and Arabic
 * start as copies of English with some keys overridden. Helpers for line wrapping, status labels
 * and remaining-time strings build on the same lookup path.
 */
package com.github.talviren.vote.service;

import com.github.talviren.vote.model.VoteStatus;
import com.github.talviren.vote.util.Text;
import com.github.talviren.vote.util.VoteException;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds no per-request state, so one instance can be shared by every caller once the constructor
 * has returned.
 */
public final class LanguageService {
    /**
     * Serves both as the second table tried by lookup and as the last-resort result of
     * resolveLanguage. Because registerBuiltIns registers this table first, it is present whenever
     * either of those paths reads it.
     */
    private static final String FALLBACK_LANGUAGE = "en_us";
    /**
     * Applied after key lookup and substitution, with the viewing player or null, to expand
     * external placeholders before color codes are translated.
     */
    private final PlaceholderService placeholderService;
    /**
     * Maps a language code such as "en_us" to its table of message key to template. It is only
     * written by register and copyLanguage during construction, so a table added later would need
     * the same code path.
     */
    private final Map<String, Map<String, String>> messages = new HashMap<>();
    /**
     * Already normalized and resolved to a registered code (or the fallback) when stored, so
     * languageFor can return it without checking again.
     */
    private final String defaultLanguage;
    /**
     * When false, every sender, players included, gets defaultLanguage and client locales are
     * ignored.
     */
    private final boolean autoDetect;

    /**
     * Reads "language.default" (default "zh_cn") and "language.auto-detect" (default true) from
     * the plugin's config once, so a config change only takes effect when a new instance is built.
     */
    public LanguageService(JavaPlugin plugin, PlaceholderService placeholderService) {
        this.placeholderService = placeholderService;
        // Has to run before defaultLanguage is resolved, because resolveLanguage checks messages
        // for registered codes and would otherwise find an empty map.
        registerBuiltIns();
        // While this runs, defaultLanguage is still null, and HashMap.containsKey(null) is false
        // here, so resolveLanguage's default branch yields "en_us". For example, a configured
        // "de_de" becomes "en_us", while "ZH-TW" normalizes to "zh_tw", is not registered, and
        // maps through its family "zh" to "zh_cn".
        this.defaultLanguage = resolveLanguage(plugin.getConfig().getString("language.default", "zh_cn"));
        this.autoDetect = plugin.getConfig().getBoolean("language.auto-detect", true);
    }

    /**
     * Full pipeline without the prefix: localized template and substitution (plain), then
     * placeholders, then color codes. Coloring comes last so that & codes in the templates, and in
     * any text brought in by replacements or placeholders, are translated too.
     */
    public String text(CommandSender sender, String key, Object... replacements) {
        // Only a Player gets placeholder context; console and other senders pass null to the
        // placeholder service.
        Player player = sender instanceof Player onlinePlayer ? onlinePlayer : null;
        return Text.color(placeholderService.apply(player, plain(sender, key, replacements)));
    }

    /**
     * Same as text but with the shared chat prefix put in front. The prefix is not passed through
     * the placeholder service or localized.
     */
    public String message(CommandSender sender, String key, Object... replacements) {
        return Text.prefix() + text(sender, key, replacements);
    }

    /**
     * Renders separately for each call, so the same key sent to two players can come out in two
     * languages.
     */
    public void send(CommandSender sender, String key, Object... replacements) {
        sender.sendMessage(message(sender, key, replacements));
    }

    /**
     * VoteException instances carry a message key and replacement pairs and are localized like any
     * other message. Every other IllegalArgumentException shows its raw getMessage text, which is
     * not localized.
     */
    public void sendError(CommandSender sender, IllegalArgumentException exception) {
        // The pattern match has to come first; without it a VoteException would fall through and
        // show its raw message instead of the localized template.
        if (exception instanceof VoteException voteException) {
            send(sender, voteException.key(), voteException.replacements());
            return;
        }
        // Same null-for-non-players rule as text, so placeholders in the exception message can
        // only expand against a real player.
        Player player = sender instanceof Player onlinePlayer ? onlinePlayer : null;
        // Puts "&c" in front so the raw exception text shows in red, then colors the result; color
        // codes inside the message itself are translated as well.
        sender.sendMessage(Text.prefix() + Text.color("&c" + placeholderService.apply(player, exception.getMessage())));
    }

    /**
     * Builds the message once per recipient instead of once overall, so each online player sees it
     * in their own resolved language while the console uses the configured default.
     */
    public void broadcast(String key, Object... replacements) {
        // The console sender is not a Player, so languageFor gives it defaultLanguage whatever
        // auto-detect is set to.
        Bukkit.getConsoleSender().sendMessage(message(Bukkit.getConsoleSender(), key, replacements));
        // Iterates over the online players at the moment of the call; players who join afterwards
        // do not get this broadcast.
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(message(player, key, replacements));
        }
    }

    /**
     * Returns the localized, substituted template with no placeholder expansion, no color
     * translation and no prefix. This suits building blocks such as time strings that callers
     * embed into larger messages, which are colored later.
     */
    public String plain(CommandSender sender, String key, Object... replacements) {
        // Example: a console sender under default "en_us", with key "time.seconds" and
        // replacements ("seconds", 42), looks up "{seconds}s" and returns "42s".
        return applyReplacements(lookup(languageFor(sender), key), replacements);
    }

    /**
     * For text that is not a message key, such as user-written vote content: it gets placeholders
     * and colors but no language lookup and no {name} substitution.
     */
    public String render(Player viewer, String raw) {
        return Text.color(placeholderService.apply(viewer, raw));
    }

    /**
     * Splits user text into chat lines that start with continuationPrefix and hold at most width
     * characters each, not counting the prefix. Callers need a positive width, because each pass
     * removes width characters, so a width of zero would never shorten the remaining text.
     */
    public List<String> wrap(Player viewer, String raw, int width, String continuationPrefix) {
        List<String> lines = new ArrayList<>();
        // A null input is treated as empty, so it takes the blank branch below. Carriage returns
        // are removed so that "\r\n" line endings split cleanly on "\n" alone.
        String rendered = placeholderService.apply(viewer, raw == null ? "" : raw).replace("\r", "");
        // Whitespace-only or empty text gives one line holding the prefix and the localized
        // "common.none" label instead of an empty list, so callers always get at least one line
        // back.
        if (rendered.isBlank()) {
            // Passing viewer as a sender means a null viewer falls to defaultLanguage in
            // languageFor, since null is not an instance of Player.
            lines.add(Text.color(continuationPrefix + plain(viewer, "common.none")));
            return lines;
        }

        // Each explicit newline starts a new line. String.split drops trailing empty strings, so
        // trailing blank lines vanish, while blank lines in the middle are kept.
        for (String part : rendered.split("\n")) {
            // Trimming removes leading and trailing spaces on each line, so the indentation of
            // user text is not preserved.
            String remaining = part.trim();
            // A blank inner line becomes an empty string with no prefix and no color processing,
            // which keeps paragraph gaps visible.
            if (remaining.isEmpty()) {
                lines.add("");
                continue;
            }
            // Hard-cuts at exactly width characters without looking for word boundaries. The count
            // includes raw & color codes, because coloring only happens per finished line.
            // Example: width 10 on a 25-character line gives pieces of 10, 10 and 5.
            while (remaining.length() > width) {
                // Colors each piece on its own, so a color set in one piece does not carry over to
                // the next piece's text unless the prefix sets it again.
                lines.add(Text.color(continuationPrefix + remaining.substring(0, width)));
                // Keeps the rest after the cut for the next pass; the loop ends once at most width
                // characters are left.
                remaining = remaining.substring(width);
            }
            // Adds the final piece, which may be exactly width long, or the whole line if it was
            // short enough.
            lines.add(Text.color(continuationPrefix + remaining));
        }
        return lines;
    }

    /**
     * Returns the colored, localized label for a status, ready to be placed into another message.
     */
    public String status(CommandSender sender, VoteStatus status) {
        // A switch expression over the enum with no default has to cover every constant, so adding
        // a VoteStatus constant makes this fail to compile until a case and its keys are added.
        return switch (status) {
            case ACTIVE -> text(sender, "status.active");
            case PASSED -> text(sender, "status.passed");
            case EXPIRED -> text(sender, "status.expired");
        };
    }

    /**
     * Formats the time until expiresAt (epoch milliseconds) as at most two units, without prefix
     * or colors. A null expiresAt means the vote has no deadline and gives the localized
     * "common.permanent" text.
     */
    public String remaining(CommandSender sender, Long expiresAt) {
        // The boxed Long makes null the marker for "no expiry"; it is checked before unboxing, so
        // no NullPointerException can happen here.
        if (expiresAt == null) {
            return plain(sender, "common.permanent");
        }
        // Deadlines in the past are clamped to zero, so an overdue vote shows "0s" (in English)
        // instead of a negative time. Fractions of a second are dropped by getSeconds.
        long seconds = Math.max(0, Duration.between(Instant.now(), Instant.ofEpochMilli(expiresAt)).getSeconds());
        // Splits total seconds into days, hours, minutes and seconds with successive division and
        // remainder. Example: 93784 seconds gives 1 day, then 7384 left gives 2 hours, then 184
        // left gives 3 minutes and 4 seconds.
        long days = seconds / 86400;
        seconds %= 86400;
        long hours = seconds / 3600;
        seconds %= 3600;
        long minutes = seconds / 60;
        seconds %= 60;
        // Only the largest non-zero unit and the one below it are shown, so the example above
        // prints "1d 2h" in English and the minutes and seconds are dropped.
        if (days > 0) {
            return plain(sender, "time.days-hours", "days", days, "hours", hours);
        }
        // Reached when days is zero. For instance, 7384 seconds gives "2h 3m", and a zero minutes
        // value is still printed, as "2h 0m".
        if (hours > 0) {
            return plain(sender, "time.hours-minutes", "hours", hours, "minutes", minutes);
        }
        // Under an hour but at least a minute, for example 184 seconds, prints "3m 4s".
        if (minutes > 0) {
            return plain(sender, "time.minutes-seconds", "minutes", minutes, "seconds", seconds);
        }
        // Under one minute, including the clamped zero case, only seconds are shown.
        return plain(sender, "time.seconds", "seconds", seconds);
    }

    /**
     * Chooses the table code for a sender. Resolving happens on every call, so a player who
     * changes client language is picked up on the next message.
     */
    private String languageFor(CommandSender sender) {
        // The player's locale string (for example "en_us" or "fr_ca") goes through the same
        // normalization and family fallback as the configured default.
        if (autoDetect && sender instanceof Player player) {
            return resolveLanguage(player.getLocale());
        }
        return defaultLanguage;
    }

    /**
     * Maps any locale-like string to a registered code: exact match first, then the language
     * family, then the default or the English fallback.
     */
    private String resolveLanguage(String raw) {
        // Lowercasing with Locale.ROOT avoids locale-dependent case mapping, and turning hyphens
        // into underscores makes "en-GB" and "en_gb" the same. A null input becomes "", which
        // matches no table and reaches the default branch.
        String normalized = raw == null ? "" : raw.toLowerCase(Locale.ROOT).replace('-', '_');
        // Exact match, for example "ru_ru" or "ZH_CN" after lowercasing, returns right away
        // without family mapping.
        if (messages.containsKey(normalized)) {
            return normalized;
        }
        // Unknown regional variants fall back to the built-in language of the same family.
        return switch (normalized.contains("_") ? normalized.substring(0, normalized.indexOf('_')) : normalized) {
            // The family is the part before the first underscore, or the whole string if there is
            // none. For example, "zh_tw" and plain "zh" both give "zh_cn" here.
            case "zh" -> "zh_cn";
            case "en" -> "en_us";
            case "es" -> "es_es";
            case "fr" -> "fr_fr";
            case "ru" -> "ru_ru";
            case "ar" -> "ar_sa";
            // Families without a built-in table, such as "de", use the configured default if it is
            // registered, otherwise "en_us". During construction defaultLanguage is still null, so
            // this returns "en_us".
            default -> messages.containsKey(defaultLanguage) ? defaultLanguage : FALLBACK_LANGUAGE;
        };
    }

    /**
     * Two-step lookup: the requested language's table first, then the English table, and finally
     * the key text itself, so a missing key shows up as its literal name in chat instead of
     * throwing.
     */
    private String lookup(String language, String key) {
        Map<String, String> localized = messages.get(language);
        // containsKey is used instead of a null check on get, so the fallback happens only when
        // the key is really absent from the requested table.
        if (localized != null && localized.containsKey(key)) {
            return localized.get(key);
        }
        // Reached for keys absent from the requested table, or when no table is registered under
        // the requested code.
        Map<String, String> fallback = messages.get(FALLBACK_LANGUAGE);
        // Example: lookup("es_es", "menu.unknown") finds the key in neither table and returns
        // "menu.unknown" unchanged.
        return fallback == null ? key : fallback.getOrDefault(key, key);
    }

    /**
     * Takes replacements as name, value, name, value and so on, and replaces each literal "{name}"
     * with the value's string form. A trailing name with no value is ignored, and a null value is
     * inserted as the text "null".
     */
    private String applyReplacements(String raw, Object... replacements) {
        String value = raw;
        // Steps two at a time and stops when there is no value left to pair. With ("days", 1,
        // "hours", 2), the loop runs twice and "{days}d {hours}h" becomes "1d 2h".
        for (int index = 0; index + 1 < replacements.length; index += 2) {
            // Plain literal replacement, not regex, so braces and other symbols in values are
            // inserted as they are. Pairs run in order, so a value that itself contains a later
            // "{name}" marker would be replaced by that later pair.
            value = value.replace("{" + replacements[index] + "}", String.valueOf(replacements[index + 1]));
        }
        return value;
    }

    /**
     * Each inner array must have at least two elements: key, then template. A key repeated within
     * entries keeps its last value, and registering the same language again replaces the whole
     * earlier table.
     */
    private void register(String language, String[][] entries) {
        Map<String, String> values = new HashMap<>();
        for (String[] entry : entries) {
            // Extra elements beyond index 1 in an entry are ignored.
            values.put(entry[0], entry[1]);
        }
        // Stores a fresh map, so the table for a language is built in full before it becomes
        // visible under its code.
        messages.put(language, values);
    }

    /**
     * Registers all built-in tables. The order matters, because copyLanguage reads its source
     * table, so "en_us" has to be registered before any copy.
     */
    private void registerBuiltIns() {
        // English is the complete reference table: it is the lookup fallback for every key and the
        // base copied into the partial languages. Keys meant for every language need an entry
        // here.
        register("en_us", new String[][]{
                {"common.none", "None"},
                {"common.permanent", "Permanent"},
                {"status.active", "Active"},
                {"status.passed", "Passed"},
                {"status.expired", "Expired"},
                {"choice.support", "support"},
                {"choice.oppose", "oppose"},
                {"time.days-hours", "{days}d {hours}h"},
                {"time.hours-minutes", "{hours}h {minutes}m"},
                {"time.minutes-seconds", "{minutes}m {seconds}s"},
                {"time.seconds", "{seconds}s"},
                {"error.no-vote-permission", "&cYou do not have permission to vote."},
                {"error.unknown-subcommand", "&cUnknown subcommand. Use &f/vote &cto open the menu, or &f/vote accept/reject <title-or-id>&c."},
                {"error.console-use-list", "&cConsole should use /vote list."},
                {"error.console-cannot-vote", "&cConsole cannot cast votes."},
                {"error.action-permission", "&cYou do not have this vote action permission: &f{permission}"},
                {"error.admin-required", "&cThis action requires OP level >= 2 or vote.admin."},
                {"error.vote-missing", "&cThis vote no longer exists."},
                {"error.find-unique", "&cCould not find a unique vote: &f{target}&c. Use &f/vote list &cto view IDs."},
                {"error.no-active-votes", "&cThere are no active votes."},
                {"error.multiple-active-votes", "&cThere are multiple active votes. Use /vote accept <title-or-id> or /vote reject <title-or-id>."},
                {"error.active-title-exists", "&cAn active vote with this title already exists: &f{summary}"},
                {"error.vote-ended", "&cThis vote has ended and can no longer be voted on."},
                {"error.vote-expired", "&cThis vote has already expired."},
                {"error.edit-empty", "&cPlease edit at least one field: summary, details, command, timeout, or amount."},
                {"error.remove-usage", "&cUsage: /vote remove <title-or-id>"},
                {"error.no-pending-removal", "&cThere is no pending removal to confirm."},
                {"error.removal-timeout", "&cThe removal confirmation timed out. Run /vote remove again."},
                {"error.delete-missing", "&cThe vote to delete no longer exists."},
                {"error.summary-empty", "&cTitle cannot be empty."},
                {"error.details-empty", "&cDetails cannot be empty."},
                {"usage.create", "&cUsage: /vote create summary:<title> details:<details> [command:<command;command>] [timeout:<time|none>] amount:<ratio|countp|all>"},
                {"usage.edit", "&cUsage: /vote edit <title-or-id> [summary:<new-title>] [details:<new-details>] [command:<command;command|none>] [timeout:<time|none>] [amount:<ratio|countp|all>]"},
                {"error.edit-fields-required", "&cPlease specify fields to edit, such as summary:new title or command:none."},
                {"error.edit-target-missing", "&cMissing title or ID to edit."},
                {"error.duplicate-field", "&cDuplicate field: &f{field}"},
                {"error.field-marker-missing", "&cMissing field marker. Use summary:, details:, command:, timeout:, or amount:."},
                {"error.field-value-empty", "&cThe content after {field} cannot be empty."},
                {"error.required-field", "&cMissing required field: &f{field}"},
                {"error.threshold-positive-fraction", "&cNumerator and denominator must be greater than 0."},
                {"error.threshold-proper-fraction", "&cThe ratio must be a proper fraction, such as 1/2 or 2/3. Use all for everyone."},
                {"error.threshold-count-positive", "&cFixed vote count must be greater than 0."},
                {"error.threshold-missing", "&cMissing approval condition."},
                {"error.threshold-count-format", "&cFixed vote count example: 10p."},
                {"error.threshold-format", "&cApproval condition must be a proper fraction like 1/2, a fixed count like 10p, or all."},
                {"error.threshold-numbers", "&cRatio numerator and denominator must be integers, such as 1/2."},
                {"error.timeout-missing", "&cMissing timeout value."},
                {"error.timeout-unrecognized", "&cCould not parse timeout: &f{value}"},
                {"error.timeout-positive", "&cTimeout must be greater than 0."},
                {"error.timeout-format", "&cTimeout examples: 30m, 1.5h, 2d, 1mo."},
                {"error.timeout-unit", "&cUnknown time unit: &f{unit}"},
                {"command.cast.support", "&aSupport vote cast: &f{summary}"},
                {"command.cast.oppose", "&cOppose vote cast: &f{summary}"},
                {"command.created", "&aVote created: &f{summary} &7ID: {id}"},
                {"command.edited", "&aVote updated: &f{summary}"},
                {"command.removed", "&aVote removed: &f{summary}"},
                {"command.list.header", "&eVote list, &f{count} &eitems:"},
                {"command.list.item", "&7- &b{id} &f{summary} &8[{status}&8] &aSupport {support}/{required} &cOppose {oppose} &7Condition {threshold}"},
                {"command.list.command", "  &8Commands: &7{commands}"},
                {"removal.request", "&eConfirm deleting vote &f{summary}&e by running &b/vote confirm &ewithin 30 seconds."},
                {"wizard.create.start", "&eStarted vote creation. Type &ccancel &eor &c取消 &eto exit."},
                {"wizard.edit.prompt", "&eEnter {label}. Type &ccancel &eor &c取消 &eto exit."},
                {"wizard.edit.summary", "new title"},
                {"wizard.edit.details", "new details"},
                {"wizard.edit.commands", "new pass commands, without /, separated by ;, or none to clear"},
                {"wizard.cancelled", "&7Cancelled."},
                {"wizard.create.done", "&aCreated: &f{summary}"},
                {"wizard.edit.done", "&aUpdated vote: &f{summary}"},
                {"wizard.prompt.summary", "&eEnter vote title/topic:"},
                {"wizard.prompt.details", "&eEnter details:"},
                {"wizard.prompt.commands", "&eEnter console commands after passing, without &f/&e, separated by &f; &e; enter &fnone &eto skip:"},
                {"wizard.prompt.timeout", "&eEnter timeout, such as &f30m&e, &f1.5h&e, &f2d&e; enter &fnone &efor no automatic expiry:"},
                {"wizard.prompt.threshold", "&eEnter amount condition, such as &f1/2&e, &f10p&e, or &fall&e:"},
                {"broadcast.vote-created", "&eOperator &f{creator} &epublished vote &b{summary}&e. Open /vote to view it."},
                {"broadcast.vote-passed", "&aVote passed: &f{summary} &7({support}/{required})"},
                {"broadcast.vote-expired", "&7Vote expired: &f{summary}"},
                {"menu.title.list", "&8Vote &7List"},
                {"menu.title.detail", "&8Vote &7Details"},
                {"menu.no-votes.name", "&eNo votes"},
                {"menu.no-votes.lore", "&7Admins can click the anvil below to create one."},
                {"menu.previous.name", "&aPrevious page"},
                {"menu.previous.lore", "&7Page {page}"},
                {"menu.next.name", "&aNext page"},
                {"menu.next.lore", "&7Page {page}"},
                {"menu.create.name", "&bCreate vote"},
                {"menu.create.lore", "&7Click and fill the content in chat."},
                {"menu.admin.name", "&eAdmin view"},
                {"menu.admin.lore", "&7Vote details show pass commands."},
                {"menu.close.name", "&cClose"},
                {"menu.online.name", "&fReal online players"},
                {"menu.online.lore", "&7Currently counted: {count}"},
                {"menu.support.name", "&aSupport"},
                {"menu.oppose.name", "&cOppose"},
                {"menu.back.name", "&eBack to list"},
                {"menu.edit-summary.name", "&bEdit title"},
                {"menu.edit-summary.lore", "&7Click and type a new title in chat."},
                {"menu.edit-details.name", "&bEdit details"},
                {"menu.edit-details.lore", "&7Click and type new details in chat."},
                {"menu.edit-commands.name", "&bEdit commands"},
                {"menu.edit-commands.lore", "&7Click and type new commands in chat."},
                {"menu.delete.name", "&cDelete vote"},
                {"menu.delete.lore", "&7Clicking still requires /vote confirm."},
                {"menu.vote-item.status", "&7Status: &f{status}"},
                {"menu.vote-item.id", "&7ID: &8{id}"},
                {"menu.vote-item.support", "&aSupport: &f{support}&7/&f{required}"},
                {"menu.vote-item.oppose", "&cOppose: &f{oppose}"},
                {"menu.vote-item.threshold", "&7Condition: &f{threshold}"},
                {"menu.vote-item.remaining", "&7Remaining: &f{remaining}"},
                {"menu.vote-item.click", "&8Click to view details"},
                {"menu.vote-item.commands", "&8Pass commands: &7{commands}"},
                {"menu.status.creator", "&7Creator: &f{creator}"},
                {"menu.status.created", "&7Created: &f{time}"},
                {"menu.status.expires", "&7Expires: &f{time}"},
                {"menu.detail.hover", "&8Hover to read, click to send to your chat."},
                {"menu.detail.commands-header", "&8Commands after passing:"},
                {"menu.vote-ended", "&7Vote has ended."},
                {"menu.vote-denied", "&cYou do not have this action permission."},
                {"menu.vote-click", "&7Click to cast a {choice} vote."},
                {"menu.vote-current", "&eYou currently selected this option."},
                {"menu.vote-overwrite", "&7Clicking will replace your previous choice."},
                {"detail.chat.title", "&eVote: &f{summary}"},
                {"detail.chat.stats", "&7Status: &f{status} &7Support: &a{support}&7/&f{required} &7Oppose: &c{oppose}"},
                {"detail.chat.commands", "&8Pass commands: &7{commands}"}
        });
        // Registered directly rather than copied, so keys missing from this list fall back to
        // English only through lookup, not through a copied entry.
        register("zh_cn", new String[][]{
                {"common.none", "无"},
                {"common.permanent", "永久"},
                {"status.active", "进行中"},
                {"status.passed", "已通过"},
                {"status.expired", "已截止"},
                {"choice.support", "赞成"},
                {"choice.oppose", "反对"},
                {"time.days-hours", "{days}天 {hours}小时"},
                {"time.hours-minutes", "{hours}小时 {minutes}分钟"},
                {"time.minutes-seconds", "{minutes}分钟 {seconds}秒"},
                {"time.seconds", "{seconds}秒"},
                {"error.no-vote-permission", "&c你没有投票权限。"},
                {"error.unknown-subcommand", "&c未知子命令。输入 &f/vote &c打开菜单，或使用 &f/vote accept/reject <标题或ID>&c。"},
                {"error.console-use-list", "&c控制台请使用 /vote list。"},
                {"error.console-cannot-vote", "&c控制台不能参与投票。"},
                {"error.action-permission", "&c你没有这个投票操作权限：&f{permission}"},
                {"error.admin-required", "&c这个操作需要 OP 等级 >= 2 或 vote.admin 权限。"},
                {"error.vote-missing", "&c这个投票已经不存在。"},
                {"error.find-unique", "&c找不到唯一投票：&f{target}&c。请使用 &f/vote list &c查看 ID。"},
                {"error.no-active-votes", "&c当前没有进行中的投票。"},
                {"error.multiple-active-votes", "&c当前有多个投票，请使用 /vote accept <标题或ID> 或 /vote reject <标题或ID>。"},
                {"error.active-title-exists", "&c已经存在同名进行中投票：&f{summary}"},
                {"error.vote-ended", "&c这个投票已经结束，不能继续投票。"},
                {"error.vote-expired", "&c这个投票已经超时截止。"},
                {"error.edit-empty", "&c请至少修改 summary、details、command、timeout 或 amount 一项。"},
                {"error.remove-usage", "&c用法：/vote remove <标题或ID>"},
                {"error.no-pending-removal", "&c没有待确认的删除操作。"},
                {"error.removal-timeout", "&c删除确认已超时，请重新输入 /vote remove。"},
                {"error.delete-missing", "&c待删除的投票已经不存在。"},
                {"error.summary-empty", "&c标题不能为空。"},
                {"error.details-empty", "&c详细内容不能为空。"},
                {"usage.create", "&c用法：/vote create summary:<标题> details:<详细内容> [command:<命令;命令>] [timeout:<时间|none>] amount:<比例|票数p|all>"},
                {"usage.edit", "&c用法：/vote edit <标题或ID> [summary:<新标题>] [details:<新内容>] [command:<命令;命令|none>] [timeout:<时间|none>] [amount:<比例|票数p|all>]"},
                {"error.edit-fields-required", "&c请指定要编辑的字段，例如 summary:新标题、command:none。"},
                {"error.edit-target-missing", "&c缺少要编辑的标题或 ID。"},
                {"error.duplicate-field", "&c字段重复：&f{field}"},
                {"error.field-marker-missing", "&c缺少字段引导。请使用 summary:、details:、command:、timeout:、amount:。"},
                {"error.field-value-empty", "&c{field} 后面的内容不能为空。"},
                {"error.required-field", "&c缺少必填字段：&f{field}"},
                {"error.threshold-positive-fraction", "&c分子和分母必须大于 0。"},
                {"error.threshold-proper-fraction", "&c比例必须是真分数，例如 1/2、2/3；全部通过请写 all。"},
                {"error.threshold-count-positive", "&c固定票数必须大于 0。"},
                {"error.threshold-missing", "&c缺少通过条件。"},
                {"error.threshold-count-format", "&c固定票数格式示例：10p。"},
                {"error.threshold-format", "&c通过条件必须写成真分数 1/2、固定票数 10p，或 all。"},
                {"error.threshold-numbers", "&c比例只能包含整数分子和分母，例如 1/2。"},
                {"error.timeout-missing", "&c缺少超时时间。"},
                {"error.timeout-unrecognized", "&c无法识别超时时间：&f{value}"},
                {"error.timeout-positive", "&c超时时间必须大于 0。"},
                {"error.timeout-format", "&c超时时间格式示例：30m、1.5h、2d、1mo。"},
                {"error.timeout-unit", "&c未知时间单位：&f{unit}"},
                {"command.cast.support", "&a已投赞成：&f{summary}"},
                {"command.cast.oppose", "&c已投反对：&f{summary}"},
                {"command.created", "&a已创建投票：&f{summary} &7ID: {id}"},
                {"command.edited", "&a已编辑投票：&f{summary}"},
                {"command.removed", "&a已删除投票：&f{summary}"},
                {"command.list.header", "&e投票列表，共 &f{count} &e项："},
                {"command.list.item", "&7- &b{id} &f{summary} &8[{status}&8] &a赞成 {support}/{required} &c反对 {oppose} &7条件 {threshold}"},
                {"command.list.command", "  &8命令: &7{commands}"},
                {"removal.request", "&e确认删除投票 &f{summary}&e？请在 30 秒内输入 &b/vote confirm&e。"},
                {"wizard.create.start", "&e开始创建投票。输入 &ccancel &e或 &c取消 &e可退出。"},
                {"wizard.edit.prompt", "&e请输入{label}。输入 &ccancel &e或 &c取消 &e可退出。"},
                {"wizard.edit.summary", "新标题"},
                {"wizard.edit.details", "新详细内容"},
                {"wizard.edit.commands", "新通过命令，不用加 /，用 ; 分隔，输入 none 清空"},
                {"wizard.cancelled", "&7已取消。"},
                {"wizard.create.done", "&a创建完成：&f{summary}"},
                {"wizard.edit.done", "&a已更新投票：&f{summary}"},
                {"wizard.prompt.summary", "&e请输入投票标题/主题："},
                {"wizard.prompt.details", "&e请输入详细内容："},
                {"wizard.prompt.commands", "&e请输入通过后由控制台执行的命令，不用加 &f/&e，用 &f; &e分隔；输入 &fnone &e跳过："},
                {"wizard.prompt.timeout", "&e请输入截止时间，例如 &f30m&e、&f1.5h&e、&f2d&e；输入 &fnone &e表示不自动截止："},
                {"wizard.prompt.threshold", "&e请输入 amount 通过条件，例如 &f1/2&e、&f10p&e，或 &fall&e："},
                {"broadcast.vote-created", "&e操作员 &f{creator} &e发布了投票：&b{summary}&e，请打开 /vote 菜单查看。"},
                {"broadcast.vote-passed", "&a投票已通过：&f{summary} &7({support}/{required})"},
                {"broadcast.vote-expired", "&7投票已截止：&f{summary}"},
                {"menu.title.list", "&8投票 &7列表"},
                {"menu.title.detail", "&8投票 &7详情"},
                {"menu.no-votes.name", "&e暂无投票"},
                {"menu.no-votes.lore", "&7管理员可点击下方铁砧新建。"},
                {"menu.previous.name", "&a上一页"},
                {"menu.previous.lore", "&7第 {page} 页"},
                {"menu.next.name", "&a下一页"},
                {"menu.next.lore", "&7第 {page} 页"},
                {"menu.create.name", "&b新建投票"},
                {"menu.create.lore", "&7点击后在聊天中填写内容。"},
                {"menu.admin.name", "&e管理员视图"},
                {"menu.admin.lore", "&7投票详情中会显示通过命令。"},
                {"menu.close.name", "&c关闭"},
                {"menu.online.name", "&f在线真实玩家"},
                {"menu.online.lore", "&7当前计入人数: {count}"},
                {"menu.support.name", "&a赞成"},
                {"menu.oppose.name", "&c反对"},
                {"menu.back.name", "&e返回列表"},
                {"menu.edit-summary.name", "&b编辑标题"},
                {"menu.edit-summary.lore", "&7点击后在聊天输入新标题。"},
                {"menu.edit-details.name", "&b编辑详情"},
                {"menu.edit-details.lore", "&7点击后在聊天输入新内容。"},
                {"menu.edit-commands.name", "&b编辑命令"},
                {"menu.edit-commands.lore", "&7点击后在聊天输入新命令。"},
                {"menu.delete.name", "&c删除投票"},
                {"menu.delete.lore", "&7点击后仍需 /vote confirm 确认。"},
                {"menu.vote-item.status", "&7状态: &f{status}"},
                {"menu.vote-item.id", "&7ID: &8{id}"},
                {"menu.vote-item.support", "&a赞成: &f{support}&7/&f{required}"},
                {"menu.vote-item.oppose", "&c反对: &f{oppose}"},
                {"menu.vote-item.threshold", "&7条件: &f{threshold}"},
                {"menu.vote-item.remaining", "&7剩余: &f{remaining}"},
                {"menu.vote-item.click", "&8点击查看详情"},
                {"menu.vote-item.commands", "&8通过命令: &7{commands}"},
                {"menu.status.creator", "&7创建者: &f{creator}"},
                {"menu.status.created", "&7创建时间: &f{time}"},
                {"menu.status.expires", "&7截止: &f{time}"},
                {"menu.detail.hover", "&8悬浮查看，点击发送到你的聊天栏。"},
                {"menu.detail.commands-header", "&8通过后执行命令："},
                {"menu.vote-ended", "&7投票已结束。"},
                {"menu.vote-denied", "&c你没有这个操作权限。"},
                {"menu.vote-click", "&7点击投{choice}票。"},
                {"menu.vote-current", "&e你当前选择了这一项。"},
                {"menu.vote-overwrite", "&7点击后会覆盖你之前的选择。"},
                {"detail.chat.title", "&e投票：&f{summary}"},
                {"detail.chat.stats", "&7状态: &f{status} &7赞成: &a{support}&7/&f{required} &7反对: &c{oppose}"},
                {"detail.chat.commands", "&8通过命令: &7{commands}"}
        });
        // Starts from a copy of the English table, so keys not overridden here, such as the time
        // formats and the usage and wizard prompts, keep their English text instead of going
        // through the lookup fallback.
        copyLanguage("en_us", "es_es", new String[][]{
                {"common.none", "Ninguno"},
                {"common.permanent", "Permanente"},
                {"status.active", "En curso"},
                {"status.passed", "Aprobada"},
                {"status.expired", "Cerrada"},
                {"choice.support", "a favor"},
                {"choice.oppose", "en contra"},
                {"error.no-vote-permission", "&cNo tienes permiso para votar."},
                {"error.console-use-list", "&cLa consola debe usar /vote list."},
                {"error.console-cannot-vote", "&cLa consola no puede votar."},
                {"error.admin-required", "&cEsta acción requiere OP nivel >= 2 o vote.admin."},
                {"broadcast.vote-created", "&eEl operador &f{creator} &epublicó la votación &b{summary}&e. Abre /vote para verla."},
                {"broadcast.vote-passed", "&aVotación aprobada: &f{summary} &7({support}/{required})"},
                {"broadcast.vote-expired", "&7Votación cerrada: &f{summary}"},
                {"menu.title.list", "&8Votación &7Lista"},
                {"menu.title.detail", "&8Votación &7Detalles"},
                {"menu.no-votes.name", "&eNo hay votaciones"},
                {"menu.no-votes.lore", "&7Los admins pueden crear una con el yunque."},
                {"menu.previous.name", "&aPágina anterior"},
                {"menu.next.name", "&aPágina siguiente"},
                {"menu.create.name", "&bCrear votación"},
                {"menu.admin.name", "&eVista de admin"},
                {"menu.close.name", "&cCerrar"},
                {"menu.online.name", "&fJugadores reales en línea"},
                {"menu.support.name", "&aA favor"},
                {"menu.oppose.name", "&cEn contra"},
                {"menu.back.name", "&eVolver a la lista"},
                {"menu.vote-item.status", "&7Estado: &f{status}"},
                {"menu.vote-item.support", "&aA favor: &f{support}&7/&f{required}"},
                {"menu.vote-item.oppose", "&cEn contra: &f{oppose}"},
                {"menu.vote-item.threshold", "&7Condición: &f{threshold}"},
                {"menu.vote-item.remaining", "&7Restante: &f{remaining}"},
                {"menu.vote-item.click", "&8Clic para ver detalles"},
                {"menu.vote-ended", "&7La votación terminó."},
                {"menu.vote-denied", "&cNo tienes permiso para esta acción."},
                {"menu.vote-click", "&7Clic para votar {choice}."},
                {"command.cast.support", "&aVoto a favor registrado: &f{summary}"},
                {"command.cast.oppose", "&cVoto en contra registrado: &f{summary}"},
                {"command.created", "&aVotación creada: &f{summary} &7ID: {id}"},
                {"command.edited", "&aVotación actualizada: &f{summary}"},
                {"command.removed", "&aVotación eliminada: &f{summary}"},
                {"command.list.header", "&eLista de votaciones, &f{count} &eelementos:"},
                {"wizard.cancelled", "&7Cancelado."},
                {"wizard.create.done", "&aCreada: &f{summary}"},
                {"wizard.edit.done", "&aVotación actualizada: &f{summary}"}
        });
        // Same copy-then-override pattern as Spanish, with a similar set of keys overridden; every
        // other key shows English text.
        copyLanguage("en_us", "fr_fr", new String[][]{
                {"common.none", "Aucun"},
                {"common.permanent", "Permanent"},
                {"status.active", "En cours"},
                {"status.passed", "Accepté"},
                {"status.expired", "Clôturé"},
                {"choice.support", "pour"},
                {"choice.oppose", "contre"},
                {"error.no-vote-permission", "&cVous n'avez pas la permission de voter."},
                {"error.console-use-list", "&cLa console doit utiliser /vote list."},
                {"error.console-cannot-vote", "&cLa console ne peut pas voter."},
                {"error.admin-required", "&cCette action nécessite OP niveau >= 2 ou vote.admin."},
                {"broadcast.vote-created", "&eL'opérateur &f{creator} &ea publié le vote &b{summary}&e. Ouvrez /vote pour le voir."},
                {"broadcast.vote-passed", "&aVote accepté : &f{summary} &7({support}/{required})"},
                {"broadcast.vote-expired", "&7Vote clôturé : &f{summary}"},
                {"menu.title.list", "&8Vote &7Liste"},
                {"menu.title.detail", "&8Vote &7Détails"},
                {"menu.no-votes.name", "&eAucun vote"},
                {"menu.no-votes.lore", "&7Les admins peuvent en créer un avec l'enclume."},
                {"menu.previous.name", "&aPage précédente"},
                {"menu.next.name", "&aPage suivante"},
                {"menu.create.name", "&bCréer un vote"},
                {"menu.admin.name", "&eVue admin"},
                {"menu.close.name", "&cFermer"},
                {"menu.online.name", "&fVrais joueurs en ligne"},
                {"menu.support.name", "&aPour"},
                {"menu.oppose.name", "&cContre"},
                {"menu.back.name", "&eRetour à la liste"},
                {"menu.vote-item.status", "&7État : &f{status}"},
                {"menu.vote-item.support", "&aPour : &f{support}&7/&f{required}"},
                {"menu.vote-item.oppose", "&cContre : &f{oppose}"},
                {"menu.vote-item.threshold", "&7Condition : &f{threshold}"},
                {"menu.vote-item.remaining", "&7Restant : &f{remaining}"},
                {"menu.vote-item.click", "&8Cliquez pour voir les détails"},
                {"menu.vote-ended", "&7Le vote est terminé."},
                {"menu.vote-denied", "&cVous n'avez pas cette permission."},
                {"menu.vote-click", "&7Cliquez pour voter {choice}."},
                {"command.cast.support", "&aVote pour enregistré : &f{summary}"},
                {"command.cast.oppose", "&cVote contre enregistré : &f{summary}"},
                {"command.created", "&aVote créé : &f{summary} &7ID : {id}"},
                {"command.edited", "&aVote mis à jour : &f{summary}"},
                {"command.removed", "&aVote supprimé : &f{summary}"},
                {"command.list.header", "&eListe des votes, &f{count} &eéléments :"},
                {"wizard.cancelled", "&7Annulé."},
                {"wizard.create.done", "&aCréé : &f{summary}"},
                {"wizard.edit.done", "&aVote mis à jour : &f{summary}"}
        });
        // Same copy-then-override pattern; keys not listed keep the English template, placeholders
        // included, so substitution works the same for them.
        copyLanguage("en_us", "ru_ru", new String[][]{
                {"common.none", "Нет"},
                {"common.permanent", "Навсегда"},
                {"status.active", "Идет"},
                {"status.passed", "Принято"},
                {"status.expired", "Закрыто"},
                {"choice.support", "за"},
                {"choice.oppose", "против"},
                {"error.no-vote-permission", "&cУ вас нет права голосовать."},
                {"error.console-use-list", "&cКонсоли следует использовать /vote list."},
                {"error.console-cannot-vote", "&cКонсоль не может голосовать."},
                {"error.admin-required", "&cДля этого нужен OP уровень >= 2 или vote.admin."},
                {"broadcast.vote-created", "&eОператор &f{creator} &eсоздал голосование &b{summary}&e. Откройте /vote."},
                {"broadcast.vote-passed", "&aГолосование принято: &f{summary} &7({support}/{required})"},
                {"broadcast.vote-expired", "&7Голосование закрыто: &f{summary}"},
                {"menu.title.list", "&8Голосования &7Список"},
                {"menu.title.detail", "&8Голосование &7Детали"},
                {"menu.no-votes.name", "&eНет голосований"},
                {"menu.no-votes.lore", "&7Администраторы могут создать через наковальню."},
                {"menu.previous.name", "&aПредыдущая страница"},
                {"menu.next.name", "&aСледующая страница"},
                {"menu.create.name", "&bСоздать голосование"},
                {"menu.admin.name", "&eВид администратора"},
                {"menu.close.name", "&cЗакрыть"},
                {"menu.online.name", "&fРеальные игроки онлайн"},
                {"menu.support.name", "&aЗа"},
                {"menu.oppose.name", "&cПротив"},
                {"menu.back.name", "&eНазад к списку"},
                {"menu.vote-item.status", "&7Статус: &f{status}"},
                {"menu.vote-item.support", "&aЗа: &f{support}&7/&f{required}"},
                {"menu.vote-item.oppose", "&cПротив: &f{oppose}"},
                {"menu.vote-item.threshold", "&7Условие: &f{threshold}"},
                {"menu.vote-item.remaining", "&7Осталось: &f{remaining}"},
                {"menu.vote-item.click", "&8Нажмите для деталей"},
                {"menu.vote-ended", "&7Голосование завершено."},
                {"menu.vote-denied", "&cУ вас нет права на это действие."},
                {"menu.vote-click", "&7Нажмите, чтобы проголосовать {choice}."},
                {"command.cast.support", "&aГолос за принят: &f{summary}"},
                {"command.cast.oppose", "&cГолос против принят: &f{summary}"},
                {"command.created", "&aГолосование создано: &f{summary} &7ID: {id}"},
                {"command.edited", "&aГолосование обновлено: &f{summary}"},
                {"command.removed", "&aГолосование удалено: &f{summary}"},
                {"command.list.header", "&eСписок голосований, &f{count} &eшт.:"},
                {"wizard.cancelled", "&7Отменено."},
                {"wizard.create.done", "&aСоздано: &f{summary}"},
                {"wizard.edit.done", "&aГолосование обновлено: &f{summary}"}
        });
        // Same copy-then-override pattern. Templates here still use the same {name} markers and &
        // codes as English, so substitution and coloring work unchanged.
        copyLanguage("en_us", "ar_sa", new String[][]{
                {"common.none", "لا يوجد"},
                {"common.permanent", "دائم"},
                {"status.active", "نشط"},
                {"status.passed", "تم القبول"},
                {"status.expired", "منتهي"},
                {"choice.support", "موافق"},
                {"choice.oppose", "رافض"},
                {"error.no-vote-permission", "&cليس لديك صلاحية التصويت."},
                {"error.console-use-list", "&cعلى الكونسول استخدام /vote list."},
                {"error.console-cannot-vote", "&cلا يمكن للكونسول التصويت."},
                {"error.admin-required", "&cيتطلب هذا الإجراء OP مستوى >= 2 أو vote.admin."},
                {"broadcast.vote-created", "&eالمشغل &f{creator} &eنشر التصويت &b{summary}&e. افتح /vote لعرضه."},
                {"broadcast.vote-passed", "&aتم قبول التصويت: &f{summary} &7({support}/{required})"},
                {"broadcast.vote-expired", "&7انتهى التصويت: &f{summary}"},
                {"menu.title.list", "&8التصويت &7القائمة"},
                {"menu.title.detail", "&8التصويت &7التفاصيل"},
                {"menu.no-votes.name", "&eلا توجد تصويتات"},
                {"menu.no-votes.lore", "&7يمكن للمشرفين الإنشاء من السندان."},
                {"menu.previous.name", "&aالصفحة السابقة"},
                {"menu.next.name", "&aالصفحة التالية"},
                {"menu.create.name", "&bإنشاء تصويت"},
                {"menu.admin.name", "&eعرض المشرف"},
                {"menu.close.name", "&cإغلاق"},
                {"menu.online.name", "&fاللاعبون الحقيقيون المتصلون"},
                {"menu.support.name", "&aموافق"},
                {"menu.oppose.name", "&cرافض"},
                {"menu.back.name", "&eرجوع للقائمة"},
                {"menu.vote-item.status", "&7الحالة: &f{status}"},
                {"menu.vote-item.support", "&aموافق: &f{support}&7/&f{required}"},
                {"menu.vote-item.oppose", "&cرافض: &f{oppose}"},
                {"menu.vote-item.threshold", "&7الشرط: &f{threshold}"},
                {"menu.vote-item.remaining", "&7المتبقي: &f{remaining}"},
                {"menu.vote-item.click", "&8انقر لعرض التفاصيل"},
                {"menu.vote-ended", "&7انتهى التصويت."},
                {"menu.vote-denied", "&cليس لديك صلاحية هذا الإجراء."},
                {"menu.vote-click", "&7انقر للتصويت {choice}."},
                {"command.cast.support", "&aتم تسجيل صوت موافق: &f{summary}"},
                {"command.cast.oppose", "&cتم تسجيل صوت رافض: &f{summary}"},
                {"command.created", "&aتم إنشاء التصويت: &f{summary} &7ID: {id}"},
                {"command.edited", "&aتم تحديث التصويت: &f{summary}"},
                {"command.removed", "&aتم حذف التصويت: &f{summary}"},
                {"command.list.header", "&eقائمة التصويت، &f{count} &eعنصر:"},
                {"wizard.cancelled", "&7تم الإلغاء."},
                {"wizard.create.done", "&aتم الإنشاء: &f{summary}"},
                {"wizard.edit.done", "&aتم تحديث التصويت: &f{summary}"}
        });
    }

    // Registers a language that starts from a copy of another and overrides the given keys.
    private void copyLanguage(String from, String language, String[][] overrides) {
        // The copy constructor gives the new language its own map, so the overrides below do not
        // change the English source table. The source has to be registered already.
        Map<String, String> values = new HashMap<>(messages.get(from));
        // Overrides replace copied English values key by key, and keys not in the source table are
        // added.
        for (String[] entry : overrides) {
            values.put(entry[0], entry[1]);
        }
        // An existing table under the same code is replaced as a whole, as in register.
        messages.put(language, values);
    }
}
