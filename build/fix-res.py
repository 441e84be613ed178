# Build step (see prepare-android.sh): rewrites a library's res/ so that Debian's aapt, which
# reads the API 29 resource format, accepts it: short <id>, <font> and <macro> tags, formats
# given again for android: attributes, and attributes newer than API 29.
import os, re, sys
NEW = r"lStar|fontVariationSettings|forceDarkAllowed|windowLayoutInDisplayCutoutMode|dialogCornerRadius|" \
      r"fontProviderSystemFontFamily|windowSplashScreen\w*|windowOptOutEdgeToEdgeEnforcement|" \
      r"windowLightNavigationBar|enforceStatusBarContrast|enforceNavigationBarContrast|" \
      r"preferKeepClear|accessibilityDataSensitive|autoHandwritingEnabled|queryPatterns|shortcutMatchRequired"
for root in sys.argv[1:]:
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
    for p in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for p in files:
        s = open(p, encoding="utf-8").read()
        o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r'<font name="[^"]+">[^<]*</font>', "", s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), "@null"), s)
        s = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r"\1 \2", s)
        s = re.sub(r'<attr (format="[^"]*" )?name="android:(%s)"\s*/>' % NEW, "", s)
        s = re.sub(r'<item name="android:(%s)"[^>]*>[^<]*</item>' % NEW, "", s)
        s = re.sub(r'\s+android:(%s)="[^"]*"' % NEW, "", s)
        s = re.sub(r'@android:color/system_\w+', "#FF808080", s)
        s = s.replace('="@id/', '="@+id/')
        s = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', s)
        if s != o:
            open(p, "w", encoding="utf-8").write(s)
