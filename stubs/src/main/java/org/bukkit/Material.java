// Stand-in for the Bukkit API's Material enum: the materials the plug-in uses, with their real
// numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), GRASS(2), SAND(12), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), WEB(30), WOOL(35), RED_ROSE(38),
    RED_MUSHROOM(40), OBSIDIAN(49), CHEST(54), DIAMOND_ORE(56), WORKBENCH(58), SNOW_BLOCK(80),
    STAINED_GLASS(95), ENCHANTMENT_TABLE(116), ENDER_STONE(121), EMERALD_ORE(129), ANVIL(145),
    REDSTONE_BLOCK(152), STAINED_CLAY(159), STAINED_GLASS_PANE(160), PRISMARINE(168), HAY_BLOCK(170),
    CARPET(171), END_ROD(198), FLINT_AND_STEEL(259), APPLE(260),
    DIAMOND(264), IRON_SWORD(267), STICK(280), GOLD_PICKAXE(285), SULPHUR(289), WHEAT(296),
    FLINT(318), GOLDEN_APPLE(322), SIGN(323), WATER_BUCKET(326), LAVA_BUCKET(327), REDSTONE(331),
    SNOW_BALL(332), PAPER(339), BOOK(340), SLIME_BALL(341), INK_SACK(351), BONE(352), SUGAR(353),
    COOKIE(357), MELON(360), ENDER_PEARL(368), BLAZE_ROD(369), GHAST_TEAR(370), GOLD_NUGGET(371),
    NETHER_STALK(372), SPIDER_EYE(375), FERMENTED_SPIDER_EYE(376), BLAZE_POWDER(377),
    MAGMA_CREAM(378), EXP_BOTTLE(384), EMERALD(388), CARROT_ITEM(391), SKULL_ITEM(397),
    NETHER_STAR(399), FIREWORK_CHARGE(402), DRAGONS_BREATH(437), ELYTRA(443), TOTEM(449),
    RECORD_3(2258), RECORD_5(2260);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
