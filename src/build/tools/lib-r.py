#!/usr/bin/env python3
"""Library R classes from each AAR's R.txt, with the values of the app's linked R.txt
(aapt --output-text-symbols), and copies of the app's R for its other packages that take R from
their own package.  (aapt's --extra-packages would copy the whole table into every library R.)
usage: lib-r.py APP_R_TXT OUT_SRC_DIR --app APP_MANIFEST [PACKAGE...] --aars AAR_DIR...
       (AAR_DIR holds AndroidManifest.xml and R.txt)"""
import os, re, sys
app_txt, out = sys.argv[1], sys.argv[2]
rest = sys.argv[3:]
app_manifest, app_pkgs = rest[1], rest[2:rest.index('--aars')]
aars = rest[rest.index('--aars') + 1:]

def package(manifest):
    return re.search(r'<manifest[^>]*?\spackage="([^"]+)"', open(manifest, encoding='utf8').read(), re.S).group(1)

def write(pkg, text):
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as w:
        w.write(text)

app = {}
for line in open(app_txt):
    p = line.split(' ', 3)
    if len(p) == 4:
        app[(p[1], p[2])] = (p[0], p[3].strip())
main = package(app_manifest)
main_r = open(os.path.join(out, *main.split('.'), 'R.java')).read()
for pkg in app_pkgs:
    write(pkg, re.sub(r'^package [\w.]+;', f'package {pkg};', main_r, count=1, flags=re.M))
done = {main, *app_pkgs}
for aar in aars:
    rtxt = os.path.join(aar, 'R.txt')
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = package(os.path.join(aar, 'AndroidManifest.xml'))
    if pkg in done:
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt):
        p = line.split(' ', 3)
        if len(p) < 3:
            continue
        key = (p[1], p[2])
        if key not in app:
            continue  # a stale transitive name that the linked table no longer has
        kind, val = app[key]
        decl = f'public static final int[] {p[2]} = {val};' if kind == 'int[]' else f'public static int {p[2]} = {val};'
        types.setdefault(p[1], []).append(decl)
    write(pkg, f'package {pkg};\n\npublic final class R {{\n' + ''.join(
        f'  public static final class {t} {{\n' + ''.join(f'    {x}\n' for x in decls) + '  }\n'
        for t, decls in sorted(types.items())) + '}\n')
