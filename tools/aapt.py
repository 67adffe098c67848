#!/usr/bin/env python3
"""Unpacks the Android libraries (aar) and builds the app's resources with Debian's aapt: the resource
package Robolectric reads (target/resources.ap_) and the R classes of the app, of its own R packages and of
every Android library, and the app's BuildConfig (target/generated-sources/r). aapt reads what aapt2 reads, less a few newer forms,
which are rewritten in the libraries' copies: <id/> tags, <macro> values, ids named before they are
declared, fractions as <dimen>, attributes named twice in one styleable, and what names framework attributes newer than framework-res.apk (Android 10, API 29)."""
import glob, os, re, shutil, subprocess, sys, zipfile

framework = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
t = 'target'
for d in ('aar-res', 'generated-sources/r'):
    shutil.rmtree(f'{t}/{d}', ignore_errors=True)
    os.makedirs(f'{t}/{d}')
packages = set()
for src in glob.glob('src/main/java/**/*.[kj]*', recursive=True):
    packages.update(re.findall(r'^import ([\w.]+)\.R;?\s*$', open(src, encoding='utf-8').read(), re.M))
dirs = ['-S', 'src/main/res']
macros = {}
for f in sorted(glob.glob(f'{t}/aar-files/*.aar')):
    name = os.path.basename(f)[:-4]
    d = f'{t}/aars/{name}'
    if not os.path.isdir(d):
        zipfile.ZipFile(f).extractall(d)
    m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read())
    if m:
        packages.add(m.group(1))
    if not os.path.isdir(f'{d}/res'):
        continue
    res = f'{t}/aar-res/{name}'
    shutil.copytree(f'{d}/res', res, ignore=lambda p, names: [n for n in names if re.search(r'-v3\d(-|$)', n)])
    for x in glob.glob(f'{res}/values*/*.xml'):
        s = open(x, encoding='utf-8').read()
        for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[k] = v.strip()
    dirs += ['-S', res]

known = set(re.findall(r'android:attr/(\w+)', subprocess.run(['aapt', 'dump', 'resources', framework],
                                                            capture_output=True, text=True).stdout))
def newer(m):
    return '' if m.group(1) not in known else m.group(0)

def styleable(m):
    seen = set()
    def attr(a):
        n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if n in seen:
            return ''
        seen.add(n)
        return a.group(0)
    s = re.sub(r'<attr\b[^>]*?name="android:[^"]+"[^>]*?/>', lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    return re.sub(r'<attr\b[^>]*?\s*(/>|>.*?</attr>)', attr, s, flags=re.S)

dropped = set()
for x in glob.glob(f'{t}/aar-res/*/**/*.xml', recursive=True):
    s = open(x, encoding='utf-8').read()
    o = s
    for m in re.finditer(r'<declare-styleable name="([^"]+)"[^>]*>(.*?)</declare-styleable>', s, re.S):
        dropped.update((m.group(1), a) for a in re.findall(r'<attr name="android:(\w+)"', m.group(2)) if a not in known)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
    s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), '@null'), s)
    s = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, s, flags=re.S)
    s = re.sub(r'\s+android:(\w+)="[^"]*"', newer, s)
    s = re.sub(r'<attr name="android:(\w+)"\s*/>', newer, s)
    s = re.sub(r'<item name="android:(\w+)"\s*(/>|>[^<]*</item>)', newer, s)
    s = re.sub(r'="@id/', '="@+id/', s) if '/layout' in x else s
    if s != o:
        open(x, 'w', encoding='utf-8').write(s)
packages.discard('com.mecom.bd.nl')
manifest = open('src/main/AndroidManifest.xml').read()
version = dict(re.findall(r'android:version(Code|Name)="([^"]*)"', manifest))
os.makedirs(f'{t}/generated-sources/r/com/mecom/bd/nl')
with open(f'{t}/generated-sources/r/com/mecom/bd/nl/BuildConfig.java', 'w') as f:
    f.write('package com.mecom.bd.nl;\n\npublic final class BuildConfig {\n'
            '    public static final boolean DEBUG = false;\n'
            '    public static final String APPLICATION_ID = "com.mecom.bd.nl";\n'
            f'    public static final int VERSION_CODE = {version["Code"]};\n'
            f'    public static final String VERSION_NAME = "{version["Name"]}";\n}}\n')
assets = ['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []
code = subprocess.call(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
    '-M', 'src/main/AndroidManifest.xml', *dirs, *assets, '-I', framework, '-J', f'{t}/generated-sources/r',
    '--extra-packages', ':'.join(sorted(packages)), '-F', f'{t}/resources.ap_'])
# The libraries' compiled code reads the styleable entries of the newer framework attributes dropped above: each goes
# back into its styleable array (in id order, as aapt2 writes it) with its index field, using the id of the Android
# version the tests run on.
android = glob.glob(f'{t}/libs/android-all-*.jar')
ids = dict(re.findall(r'int (\w+) = (\d+);', subprocess.run(['javap', '-cp', android[0], '-constants', 'android.R$attr'],
                                                       capture_output=True, text=True).stdout)) if android and dropped else {}
for r in glob.glob(f'{t}/generated-sources/r/**/R.java', recursive=True) if code == 0 else []:
    java = o = open(r, encoding='utf-8').read()
    for name, a in sorted(dropped):
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, java)
        if not m or a not in ids or f' {name}_android_{a} =' in java:
            continue
        values = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', m.group(1))]
        at = sum(v < int(ids[a]) for v in values)
        values.insert(at, int(ids[a]))
        java = java[:m.start(1)] + '\n            ' + ', '.join('0x%08x' % v for v in values) + '\n        ' + java[m.end(1):]
        java = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name,
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ';', java)
        java = java.replace(m.group(0).split('=')[0], f'public static final int {name}_android_{a} = {at};\n        '
                            + m.group(0).split('=')[0], 1)
    if java != o:
        open(r, 'w', encoding='utf-8').write(java)
sys.exit(code)
