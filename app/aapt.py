#!/usr/bin/env python3
"""The resource step of the build (Debian's aapt, run from app/pom.xml in generate-sources).

aapt.py ROOT BUILD_DIR AAR_DIR SRC_OUT NOT_YET_COMPILING
1. A first aapt pass over src/main/res and the AARs' res/ lists the resources that are defined.
2. values/public.xml (under BUILD_DIR/aapt/public-res) pins every one of them that the first
   commit's R classes name to the id they give, so that aapt keeps those ids. aapt wants attr as
   its first type or none there, so the first commit's anim (type 0x01) keeps its entry numbers
   under another type byte; every other defined type is pinned too, leaving 0x01 empty.
3. The second pass writes BUILD_DIR/resources.ap_ (read by Robolectric), the app's R.java under
   SRC_OUT and R.txt; each library package whose classes read their R gets an R.java made from the
   app's R.txt and the library's own R.txt.
4. BUILD_DIR/test-classes/com/android/tools/test_config.properties points Robolectric at them.
While the not-yet-compiling list still compiles the first commit's R.java, aapt's R stays under
BUILD_DIR/aapt and a failing aapt only warns; once the list leaves that R.java out, aapt's R is the
one compiled and aapt's errors fail the build.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root, build, aars, src_out, notyet = (os.path.abspath(a) for a in sys.argv[1:6])
PKG = 'jp.co.telderel.pocketalice.family'
FIRST_R = ['src/main/java/jp/co/telderel/pocketalice/family/R.java', 'src/main/java/androidx/viewpager/R.java']
switched = FIRST_R[0][len('src/main/java/'):] in open(notyet).read().split()
if not switched:  # the first commit's R, even where an earlier build left aapt's R
    os.makedirs(os.path.join(src_out, os.path.dirname(FIRST_R[0][len('src/main/java/'):])), exist_ok=True)
    shutil.copy(os.path.join(root, FIRST_R[0]), os.path.join(src_out, FIRST_R[0][len('src/main/java/'):]))
work = os.path.join(build, 'aapt')
public_xml = os.path.join(work, 'public-res', 'values', 'public.xml')
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
assets = os.path.join(root, 'src/main/assets')
os.makedirs(os.path.dirname(public_xml), exist_ok=True)
os.makedirs(src_out, exist_ok=True)


def aapt(*args):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', manifest,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', os.path.dirname(os.path.dirname(public_xml)), '-S', os.path.join(root, 'src/main/res')]
    for res in sorted(glob.glob(os.path.join(aars, '*', 'res'))):
        cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd + list(args)).returncode:
        if switched:
            sys.exit('aapt failed')
        print('WARNING: aapt failed; the first commit\'s R.java is compiled', file=sys.stderr)
        sys.exit(0)


# 1. what is defined: (type, R field name) -> resource name (styles keep their dots)
with open(public_xml, 'w') as f:
    f.write('<resources/>\n')
aapt('-F', os.path.join(work, 'pass1.ap_'))
dump = subprocess.run(['aapt', 'dump', 'resources', os.path.join(work, 'pass1.ap_')],
                      check=True, capture_output=True, text=True).stdout
defined = {}
for t, name in re.findall(r'spec resource 0x\w+ [\w.]+:(\w+)/([^:\s]+):', dump):
    defined.setdefault((t, name.replace('.', '_')), name)

# 2. the first commit's ids, pinned for what is defined
first, type_byte = {}, {}
for path in FIRST_R:
    cls = None
    for line in open(os.path.join(root, path)):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cls = m.group(1)
        m = re.match(r'\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and cls != 'styleable':
            v = int(m.group(2), 0) & 0xffffff
            type_byte.setdefault(cls, v >> 16)
            if (cls, m.group(1)) in defined:
                first.setdefault((cls, m.group(1)), v)
if type_byte.get('anim') == 1:
    del type_byte['anim']
free = (b for b in range(2, 0x80) if b not in set(type_byte.values()))
for t in sorted({t for t, _ in defined} - set(type_byte)):
    type_byte[t] = next(free)
pins = {(t, defined[(t, n)]): (type_byte[t] << 16) | (v & 0xffff) for (t, n), v in first.items()}
for t in sorted({t for t, _ in defined} - {t for t, _ in first}):
    pins[(t, min(name for (dt, _), name in defined.items() if dt == t))] = type_byte[t] << 16
with open(public_xml, 'w') as f:
    f.write('<resources>\n')
    for (t, name), v in sorted(pins.items()):
        if t == 'id':  # aapt takes a public id only for an id declared in values, not by @+id
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write('  <public type="%s" name="%s" id="0x7f%06x"/>\n' % (t, name, v))
    f.write('</resources>\n')

# 3. the resource apk, the app's R and the libraries' R
aapt('-F', os.path.join(build, 'resources.ap_'), '-J', src_out if switched else work, '-m',
     '--output-text-symbols', work)
symbols = {}
for line in open(os.path.join(work, 'R.txt')):
    kind, t, name, value = line.rstrip('\n').split(' ', 3)
    symbols[(t, name)] = (kind, value)
for aar in sorted(glob.glob(os.path.join(aars, '*'))):
    jar, rtxt = os.path.join(aar, 'classes.jar'), os.path.join(aar, 'R.txt')
    if not (os.path.isfile(jar) and os.path.isfile(rtxt)):
        continue
    pkg = re.search(r'package="([\w.]+)"', open(os.path.join(aar, 'AndroidManifest.xml')).read()).group(1)
    needle = (pkg.replace('.', '/') + '/R$').encode()
    with zipfile.ZipFile(jar) as z:
        if not any(needle in z.read(n) for n in z.namelist() if n.endswith('.class')):
            continue
    classes = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in symbols:
            kind, value = symbols[(parts[1], parts[2])]
            value = '{' + value.strip('{} ') + '}' if kind == 'int[]' else value
            classes.setdefault(parts[1], []).append('    public static %s %s = %s;' % (kind, parts[2], value))
    out = os.path.join(src_out, pkg.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('package %s;\n\n/* generated by app/aapt.py from the app\'s R.txt */\npublic final class R {\n' % pkg)
        for t, fields in sorted(classes.items()):
            f.write('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(fields)))
        f.write('}\n')

# 4. where Robolectric finds the app
config = os.path.join(build, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
            'android_custom_package=%s\n' % (os.path.join(build, 'resources.ap_'), manifest, assets, PKG))
