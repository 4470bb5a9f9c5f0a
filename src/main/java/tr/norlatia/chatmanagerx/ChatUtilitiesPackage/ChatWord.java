/*
 * Scores chat messages against three config word lists (curse, advertising and any_word), each
 * mapping a word to a sensitivity threshold, and reads the matching messages, effects and sounds.
 * Each contains call first adds enclosedScore on the lightly folded message when the threshold is
 * at least 3. It then passes message and word through lowercase, convertTurkish, space removal,
 * convertSpecial and shorten, and adds wordScore. The word matches when the sum reaches the
 * threshold. The constructor sets the shared static plugin field and must run before any config
 * read.
 */
package tr.norlatia.chatmanagerx.ChatUtilitiesPackage;

import java.util.ArrayList;

import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import tr.norlatia.chatmanagerx.main;

public class ChatWord {
    public static main plugin;
    public ChatWord(main main) {
        plugin = main;

    }








    public String getSpecial2(){
        return plugin.getConfig().getString("chat_options.word_blocker.special2_charters");
    }
















    /**
     * Returns the section's top-level keys, which are the words themselves; each threshold stays
     * in config and is read per word by the contains methods. Missing sections give an empty list,
     * and getAdvertising and getAnyWord work the same way.
     */
    public ArrayList<String> getCurse(){
        ArrayList<String> list = new ArrayList<>();
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("chat_options.word_blocker.curse.words");

        if (section == null || section.getKeys(false) == null){
            return list;
        }
        for (String al : section.getKeys(false)){
            list.add(al);
        }
        return list;
    }

    public ArrayList<String> getAdvertising(){
        ArrayList<String> list = new ArrayList<>();
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("chat_options.word_blocker.advertising.words");

        if (section == null || section.getKeys(false) == null){
            return list;
        }
        for (String al : section.getKeys(false)){
            list.add(al);
        }
        return list;
    }


    public ArrayList<String> getAnyWord(){
        ArrayList<String> list = new ArrayList<>();
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("chat_options.word_blocker.any_word.words");
        if (section == null || section.getKeys(false) == null){
            return list;
        }
        for (String al : section.getKeys(false)){
            list.add(al);
        }

        return list;
    }




    // olaylar



    public String getAdvertisingMessage(){
        return plugin.getConfig().getString("chat_options.word_blocker.advertising.message");
    }

    public String getForJoinMessage(){
        return plugin.getConfig().getString("chat_options.word_blocker.for_join.kick_message");
    }

    public String getAnyWordMessage(){
        return plugin.getConfig().getString("chat_options.word_blocker.any_word.message");
    }

    public String getCurseMessage(){
        return plugin.getConfig().getString("chat_options.word_blocker.curse.message");
    }



    









    //efektler
    public String getPrefix(){
        return plugin.getConfig().getString("chat_options.word_blocker.prefix");
    }

    public String getAdvertisingEffect(){
        return plugin.getConfig().getString("chat_options.word_blocker.advertising.effect");
    }

    public String getAdvertisingSound(){
        return plugin.getConfig().getString("chat_options.word_blocker.advertising.sound");
    }

    public String getCurseEffect(){
        return plugin.getConfig().getString("chat_options.word_blocker.curse.effect");
    }

    public String getCurseSound(){
        return plugin.getConfig().getString("chat_options.word_blocker.curse.sound");
    }

    public String getAnyWordEffect(){
        return plugin.getConfig().getString("chat_options.word_blocker.any_word.effect");
    }

    public String getAnyWordSound(){
        return plugin.getConfig().getString("chat_options.word_blocker.any_word.sound");
    }








    /**
     * Sound.valueOf throws for an unknown name, and the catch turns a bad configured sound into no
     * sound. Volume and pitch are both 5.
     */
    public void playSound(String sound,Player p){
        try{
            p.playSound(p.getLocation(), Sound.valueOf(sound),5,5);
        }catch (Exception e){

        }
    }



    
    
    
    
    
    
    
    

    public boolean containsAnyWord(String msg,String any){
        // The threshold is the int stored under the word's own key in any_word.words.
        int sensivity = plugin.getConfig().getInt("chat_options.word_blocker.any_word.words."+any);
        int matchScore = 0;
        if (sensivity>=3){
            // enclosedScore receives the message before convertSpecial runs below, because that
            // step would strip the brackets and symbols it looks for.
            matchScore = matchScore+enclosedScore(msg,any,false);
        }
        msg = msg.toLowerCase();
        msg = convertTurkish(msg);
        msg = msg.replace(" ","");
        msg = convertSpecial(msg);
        msg = shorten(msg);


        any = any.toLowerCase();
        any = convertTurkish(any);
        any = any.replace(" ","");
        any = convertSpecial(any);
        any = shorten(any);


        matchScore = matchScore + wordScore(msg,any);
        if (matchScore >= sensivity){
            return true;
        }else return false;
    }

    /**
     * After removing spaces, lowercasing, folding Turkish letters and collapsing repeats, adds 3
     * for each wrapper found around the word. The wrappers are a special_charters character on
     * both sides, brackets, quotes, slashes, braces, "~", "§", or the word three times in a row.
     * With wholeWord set, it also adds 2 for each padded form the folded message equals exactly.
     * "(bad)" scores 3 against "bad".
     */
    public int enclosedScore(String msg,String curse,Boolean wholeWord){
        int score = 0;
        String msg2 = msg;
        msg2 = convertTurkish(msg2);
        msg2 = shorten(msg2);

        String curse2 = curse;
        curse2 = convertTurkish(curse2);
        curse2 = shorten(curse2);
        if (wholeWord){
            if (msg2.equals(" "+curse+" ")){
                score = score + 2;
            }
            if (msg2.equals(curse+" ")){
                score = score + 2;
            }
            if (msg2.equals(" "+curse)){
                score = score + 2;
            }
        }

        msg = msg.replace(" ","").toLowerCase();
        msg = convertTurkish(msg);
        msg = shorten(msg);

        curse = curse.replace(" ","").toLowerCase();
        curse = convertTurkish(curse);
        curse = shorten(curse);


        String specials = plugin.getConfig().getString("chat_options.word_blocker.special_charters");
        for(int i = 0; i < specials.length(); i++) {
            // Each test uses the same character on both sides, so "*bad*" scores when "*" is
            // listed but "*bad#" does not.
            String cont = specials.charAt(i) + curse + specials.charAt(i);
            if(msg.contains(cont)) {
                score = score + 3;
            }
        }
        if (msg.contains("(" + curse + ")")){
            score = score +3;
        }

        if (msg.contains("[" + curse + "]")){
            score = score +3;
        }

        if (msg.contains("\"" + curse + "\"")){
            score = score +3;
        }

        if (msg.contains("//" + curse + "\\")){
            score = score +3;
        }
        if (msg.contains("/" + curse + "/")){
            score = score +3;
        }
        if (msg.contains("//" + curse + "//")){
            score = score +3;
        }
        if (msg.contains("((" + curse + "))")){
            score = score +3;
        }
        if (msg.contains("{{" + curse + "}}")){
            score = score +3;
        }
        // This survives shorten, which only merges adjacent equal letters, so "badbadbad" keeps
        // its three copies.
        if (msg.contains(curse + curse + curse)){
            score = score +3;
        }
        if (msg.contains("~" + curse + "~")){
            score = score +3;
        }
        if (msg.contains("§" + curse + "§")){
            score = score +3;
        }
        if (msg.contains("\\" + curse + "\\")){
            score = score +3;
        }
        if (msg.contains("{" + curse + "}")){
            score = score +3;
        }
        return score;

    }

    public boolean containsAdvertising(String msg,String adv){
        // The threshold comes from the advertising.words entry for this word; the steps below
        // match containsCurse.
        int sensivity = plugin.getConfig().getInt("chat_options.word_blocker.advertising.words."+adv);
        int matchScore = 0;
        if (sensivity>=3){
            matchScore = matchScore+enclosedScore(msg,adv,false);
        }
        msg = msg.toLowerCase();
        msg = convertTurkish(msg);
        msg = msg.replace(" ","");
        msg = convertSpecial(msg);
        msg = shorten(msg);


        adv = adv.toLowerCase();
        adv = convertTurkish(adv);
        adv = adv.replace(" ","");
        adv = convertSpecial(adv);
        adv = shorten(adv);


        matchScore = matchScore + wordScore(msg,adv);
        if (matchScore >= sensivity){
            return true;
        }else return false;
    }







    /**
     * Loops because one replace pass over four spaces leaves two, so "a    b" becomes "a  b" and
     * then "a b".
     */
    public static String autoSpaces(String msg){
        while (msg.contains("  ")){
            msg = msg.replace("  "," ");
        }
        return msg;
    }






    public static String autoReplacer(String msg){
        // msg must be non-empty, because charAt(length-1) throws on an empty string. The method
        // appends "." unless the message already ends in one of the listed marks, so "hi" gives
        // "hi." and "hi)" stays as it is.
        char kontrol = msg.charAt(msg.length()-1);
        if(kontrol=='=' || kontrol==';' || kontrol=='.' || kontrol=='\'' || kontrol=='"' || kontrol=='}' || kontrol=='=' || kontrol==')' || kontrol==']' || kontrol==','){
            return msg;
        }else{
            return msg+".";
        }
    }
    /**
     * Uppercases only the first character and leaves the rest unchanged, so "hELLO" gives "HELLO".
     */
    public static String capsBlocker(String msg){
        String msg2 = "";
        for(int i = 0; i<msg.length(); i++) {
            if(i==0) {
                msg2 = msg2 + msg.charAt(i);
                msg2 = msg2.toUpperCase();

            }else msg2 = msg2 + msg.charAt(i);

        }
        return msg2;
    }





    public boolean containsCurse(String msg, String curse){

        // Example: the curse "bad" with threshold 2 and the message "B a a d". Folding gives
        // "baad" and shorten gives "bad". wordScore adds 1 for containment, 1 for the lowercase
        // form and 3 for exact equality, so 5 ≥ 2 and the message matches.
        int sensivity = plugin.getConfig().getInt("chat_options.word_blocker.curse.words."+curse);
        int matchScore = 0;
        if (sensivity>=3){
            matchScore = matchScore+enclosedScore(msg,curse,false);
        }
        msg = msg.toLowerCase();
        msg = convertTurkish(msg);
        msg = msg.replace(" ","");
        msg = convertSpecial(msg);
        msg = shorten(msg);


        curse = curse.toLowerCase();
        curse = convertTurkish(curse);
        curse = curse.replace(" ","");
        curse = convertSpecial(curse);
        curse = shorten(curse);


        matchScore = matchScore + wordScore(msg,curse);
        if (matchScore >= sensivity){
            return true;
        }else return false;







    }


    public static String convertSpecial(String str){
        // Removes every occurrence of each character listed in special_charters.
        String specials = plugin.getConfig().getString("chat_options.word_blocker.special_charters");
        for(int i = 0; i<specials.length(); i++) {
            str = str.replace(""+specials.charAt(i),"");
        }
        return str;
    }


    public static String convertTurkish(String str) {
        // Maps the listed lowercase and uppercase accented letters to plain ASCII, and "ß" to "B".
        str = str.replace("ç","c").replace("ı","i").replace("ü","u")
                .replace("ğ","g").replace("é","e").replace("ß","B")
                .replace("ö","o").replace("ş","s");
        str = str.replace("ß","B").replace("Ç","C").replace("İ","I")
                .replace("Ü","U").replace("Ö","O").replace("Ğ","G")
                .replace("Ç","C").replace("Ş","S");
        return str;
    }

    // collapses runs of the same letter (case-insensitive) into one
    public static String shorten(String str) {
        // A '\0' sentinel is appended so that the last run is written out when the walk reaches
        // it. Whenever a letter differs from the current run's letter, s is rebuilt from the
        // letters kept so far, that run's first letter and the rest from i. i then jumps back to
        // count. "aaBbc" gives "aBc", keeping the case of each run's first letter.
        String s = str + '\0';
        char temp = 0;
        short count = 0;
        for(short i = 0; i<s.length(); i++){
            char c = s.toCharArray()[i];
            if(temp==0){
                temp = c;
            }else{
                if(Character.toLowerCase(c)!=Character.toLowerCase(temp)){
                    s = s.substring(0,count)+temp+s.substring(i);
                    count++;
                    i=count;
                    temp = c;
                    if(c==0) {
                        s = s.replaceAll("\0", "");
                        break;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Spaces are stripped from msg first. The method then adds 1 each for plain containment, the
     * letter-spaced form, that form with a leading or trailing space, an uppercase form and a
     * lowercase form, and 3 for exact equality.
     */
    public int wordScore(String msg, String curse){
        msg = msg.replace(" ","");
        int score = 0;
        if (msg.contains(curse)){
            score++;
        }
        String spaced = "";
        for(int i = 0; i < curse.length(); i++) {
            spaced = spaced + curse.charAt(i);
            if(i!=curse.length()-1) {
                spaced = spaced + " ";
            }
        }
        if(msg.contains(spaced)) {
            score++;
        }
        if (msg.contains(" "+spaced)){
            score++;
        }
        if (msg.contains(spaced+" ")){
            score++;
        }

        String upper = curse.toUpperCase();
        String lower = curse.toLowerCase();
        String spacedUpper = spaced.toUpperCase();
        String spacedLower = spaced.toLowerCase();
        if (msg.contains(upper)||msg.contains(spacedUpper)){
            score++;
        }
        if (msg.contains(lower)||msg.contains(spacedLower)){
            score++;
        }

        if (msg.length()==curse.length() && msg.equals(curse)){
            score = score +3;
        }
        return score;
    }



}
