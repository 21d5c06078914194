/*
 * Draws a piece of text inside a composer that uses restart groups and change tracking. It records
 * which arguments changed and skips the body entirely when none did. Otherwise it fills in
 * defaults, resolves the text color, merges everything into a ParagraphStyle and passes that to
 * ListingUtils.drawText. At the end it registers a restart lambda carrying the resolved values so
 * the composer can run the call again.
 */
package theme;

import styling.ParagraphStyle;

import fonts.FontStyle;
import fonts.FontWeight;
import fonts.LineBreak;

import app.brush.LetterSpacing;
import app.brush.TextAlign;

import layout.TextStyle;

import graphics.ColorValue;

import derivedstate.ComposeState;
import derivedstate.EqualityPolicy;
import derivedstate.ProvidableLocal;
import derivedstate.RestartScope;

import kotlin.jvm.functions.Function1;

import core.ListingUtils;

import units.TextUnits;

public abstract class TextDefaults {
    /**
     * Composition local supplying the base ParagraphStyle that is read when defaults are applied,
     * compared with structural equality.
     */
    public static final ProvidableLocal defaultTheme = new ProvidableLocal(EqualityPolicy.STRUCTURAL, DefaultProvider.noneFactory);

    public static final void text(String text, TextStyle style, long color, long textStyle, FontStyle heading, FontWeight fontSize, LineBreak fontFamily, long shadow, TextAlign align, LetterSpacing lineHeight, long letterSpacing, int backgroundColor, boolean decoration, int paint, int shape, Function1 needsLowMemoryHint, ParagraphStyle drawDragShadow, ComposeState filePath, int id, int localService, int composerCallbackForbidCount) {
        filePath.startRestartGroup(-2055108902);
        // Change flags: each argument gets bits telling whether it changed since the last composition.
        int finalPalette = (id & 6) == 0 ? id | (filePath.changed(text) ? 4 : 2) : id;
        if ((id & 0x30) == 0) {
            finalPalette |= filePath.changed(style) ? 32 : 16;
        }
        if ((id & 0x180) == 0) {
            finalPalette |= filePath.changedLong(color) ? 256 : 128;
        }
        if ((id & 0xc00) == 0) {
            finalPalette |= filePath.changedLong(textStyle) ? 2048 : 1024;
        }
        // A slot the body never compares is filled with constant bits, here 0x6000.
        int palette = finalPalette | 0x6000;
        // composerCallbackForbidCount works as a defaults mask: bit 0x20 marks fontSize as
        // omitted, 0x200 lineHeight and 0x800 backgroundColor, and an omitted argument gets
        // constant slot bits instead of a comparison.
        int fontSizeDefaulted = composerCallbackForbidCount & 0x20;
        if (fontSizeDefaulted != 0) {
            palette = 0x36000 | finalPalette;
        } else if ((0x30000 & id) == 0) {
            palette |= filePath.changed(fontSize) ? 131072 : 65536;
        }
        int dirty = 0x6d80000 | palette;
        int lineHeightDefaulted = composerCallbackForbidCount & 0x200;
        LetterSpacing resolvedLineHeight;
        if (lineHeightDefaulted != 0) {
            dirty = 0x36d80000 | palette;
            resolvedLineHeight = lineHeight;
        } else if ((0x30000000 & id) == 0) {
            resolvedLineHeight = lineHeight;
            dirty |= filePath.changed(lineHeight) ? 536870912 : 268435456;
        } else {
            resolvedLineHeight = lineHeight;
        }
        int finalFlags = localService | 6;
        int backgroundDefaulted = composerCallbackForbidCount & 0x800;
        if (backgroundDefaulted != 0) {
            finalFlags = localService | 0x36;
        } else if ((localService & 0x30) == 0) {
            finalFlags |= filePath.changedInt(backgroundColor) ? 32 : 16;
        }
        int flags = finalFlags | 0x36d80;
        if ((localService & 0x180000) == 0) {
            flags = finalFlags | 0xb6d80;
        }
        FontWeight resolvedFontSize;
        LineBreak resolvedFontFamily;
        TextAlign resolvedAlign;
        Function1 resolvedHint;
        ParagraphStyle resolvedStyle;
        FontStyle resolvedHeading;
        // Skipping needs bit 0 clear and every slot's unchanged bit set in both words, plus a
        // composer that allows skipping; the arguments are then reused as they are for the restart
        // lambda.
        if ((dirty & 0x12492493) == 306783378 && (flags & 0x92493) == 599186 && filePath.isSkipping()) {
            filePath.skipToGroupEnd();
            resolvedFontSize = fontSize;
            resolvedFontFamily = fontFamily;
            resolvedAlign = align;
            resolvedHint = needsLowMemoryHint;
            resolvedStyle = drawDragShadow;
            resolvedHeading = heading;
        } else {
            filePath.startGroup(null, -127, null, 0);
            int adjustedFlags;
            defaults: {
                // When bit 0 of id is set and the composer is skipping with valid providers,
                // defaults are not applied again unless the current scope carries flag 4.
                if ((id & 1) != 0) {
                    int applyDefaults;
                    if (filePath.isSkipping() && !filePath.providersInvalid) {
                        RestartScope scope = filePath.currentScope();
                        if (scope == null || (scope.flags & 4) == 0) {
                            applyDefaults = 0;
                        } else {
                            applyDefaults = 1;
                        }
                    } else {
                        applyDefaults = 1;
                    }
                    if (applyDefaults == 0) {
                        filePath.skipToGroupEnd();
                        resolvedFontSize = fontSize;
                        resolvedFontFamily = fontFamily;
                        resolvedAlign = align;
                        resolvedHint = needsLowMemoryHint;
                        resolvedStyle = drawDragShadow;
                        adjustedFlags = flags & ~0x380000;
                        resolvedHeading = heading;
                        break defaults;
                    }
                }
                // On this path heading, shadow, decoration, paint, the hint, shape, letterSpacing,
                // font family and alignment are set outright; only fontSize, lineHeight and
                // backgroundColor consult the defaults mask.
                resolvedHeading = null;
                if (fontSizeDefaulted != 0) {
                    resolvedFontSize = null;
                } else {
                    resolvedFontSize = fontSize;
                }
                shadow = TextUnits.UNSPECIFIED;
                if (lineHeightDefaulted != 0) {
                    resolvedLineHeight = null;
                }
                decoration = true;
                if (backgroundDefaulted != 0) {
                    backgroundColor = 1;
                }
                // The base style is whatever defaultTheme provides at this point in the
                // composition.
                resolvedStyle = (ParagraphStyle) filePath.consume(defaultTheme);
                paint = Integer.MAX_VALUE;
                resolvedHint = null;
                adjustedFlags = flags & ~0x380000;
                shape = 1;
                letterSpacing = shadow;
                resolvedFontFamily = null;
                resolvedAlign = null;
            }
            filePath.endGroup(false);
            RestartScope scope = filePath.currentScope();
            if (scope != null) {
                int scopeFlags = scope.flags;
                if ((scopeFlags & 1) != 0) {
                    scope.flags = scopeFlags | 2;
                }
            }
            filePath.startReplaceGroup(-1827892941);
            long resolvedColor;
            // 16L means an unspecified color: an explicit color wins, then the style's color, then
            // the ColorValue from ThemeDefaults.defaultStyle, so with both color and style color
            // at 16L the theme value is used.
            if (color != 16L) {
                resolvedColor = color;
            } else {
                filePath.startReplaceGroup(-1827892168);
                resolvedColor = resolvedStyle.getColor();
                if (resolvedColor == 16L) {
                    resolvedColor = ((ColorValue) filePath.consume(ThemeDefaults.defaultStyle)).value;
                }
                filePath.endGroup(false);
            }
            filePath.endGroup(false);
            // A missing lineHeight is passed as Integer.MIN_VALUE.
            ParagraphStyle mergedStyle = ParagraphStyle.copyWithDefaults(resolvedStyle, resolvedColor, textStyle, resolvedFontSize, resolvedHeading, resolvedFontFamily, shadow, resolvedAlign, resolvedLineHeight != null ? resolvedLineHeight.value : Integer.MIN_VALUE, letterSpacing, 16609104);
            int shifted = adjustedFlags << 9;
            // The flag word passed on keeps the text and style slots in place and shifts the other
            // tracked slots into the positions drawText expects.
            ListingUtils.drawText(text, style, mergedStyle, resolvedHint, backgroundColor, decoration, paint, shape, null, filePath,
                    dirty & 0x7e | adjustedFlags >> 6 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | shifted & 0x1c00000,
                    256);
        }
        RestartScope restartScope = filePath.endRestartGroup();
        if (restartScope != null) {
            // The lambda captures the resolved values, so a restart runs text again with the
            // defaults already filled in.
            restartScope.restartBlock = new TextRestartLambda(text, style, color, textStyle, resolvedHeading, resolvedFontSize, resolvedFontFamily, shadow, resolvedAlign, resolvedLineHeight, letterSpacing, backgroundColor, decoration, paint, shape, resolvedHint, resolvedStyle, id, localService, composerCallbackForbidCount);
        }
    }
}
